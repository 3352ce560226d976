package castclient;

import android.os.IBinder;

import app.ipc.RemoteProxy;

/** Proxy of the cast device controller; calls are one-way parcels with an interface token. */
public final class CastService extends RemoteProxy {
    public CastService(IBinder remote, String descriptor) {
        super(remote, descriptor, 0);
    }
}
