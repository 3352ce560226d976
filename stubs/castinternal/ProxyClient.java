// Stand-in for the Google Play services Cast internal binder proxy (library not served).
package castinternal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of a remote Play-services interface: builds its request parcels and sends them. */
public class ProxyClient {
    private final IBinder remote;
    private final String descriptor;

    public ProxyClient(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /** A parcel that already carries the interface token the remote side checks. */
    public Parcel newInterfaceParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /** Sends the parcel without waiting for a reply, then recycles it. */
    public void transactOneway(Parcel data, int code) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }
}
