// Stand-in for the Google Play services listener binder that carries a oneway call's result back (library not served).
package castinternal;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import tasks.ResultCallback;

/** Binder handed to the remote side; the remote side answers with a status code and an optional bundle. */
public class ResultWrapper extends Binder implements IInterface {
    private final ResultCallback callback;

    public ResultWrapper(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        int status = data.readInt();
        Bundle result = data.readBundle(getClass().getClassLoader());
        callback.onResult(status, result);
        return true;
    }
}
