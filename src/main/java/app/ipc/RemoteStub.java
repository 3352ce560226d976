/*
 * Server-side Binder base. The descriptor is attached so that local lookups resolve to this
 * object, and incoming calls are checked and then handed to onRequest, which subclasses override.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
    public RemoteStub(String descriptor) {
        super();
        // attachInterface makes queryLocalInterface return this object for the descriptor.
        this.attachInterface(this, descriptor);
    }

    @Override  // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    public boolean onRequest(int code, Parcel data, Parcel reply) {
        return false;
    }

    @Override  // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the last user call code go to Binder's own handling first, and fall through
        // to onRequest only if that handling declines them.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException if the parcel's token does not match this
            // stub's descriptor.
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        return this.onRequest(code, data, reply);
    }
}
