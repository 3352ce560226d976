package castclient;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import remote.CompletionSource;

/** Binder the remote side answers through; the answer completes the waiting source. */
public final class ListenerHolder extends Binder implements IInterface {
    public final CompletionSource source;

    public ListenerHolder(CompletionSource source) {
        this.source = source;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
