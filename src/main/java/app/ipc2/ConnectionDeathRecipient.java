/*
 * Drops the cached ServiceConnectionDelegate for a connection binder when that binder dies, after
 * unlinking this recipient from it.
 */
package app.ipc2;

import android.os.IBinder;

public final class ConnectionDeathRecipient implements IBinder.DeathRecipient {
    public final IBinder binder;

    public ConnectionDeathRecipient(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void binderDied() {
        IBinder iBinder = this.binder;
        iBinder.unlinkToDeath(this, 0);
        ServiceConnectionDelegate.delegates.remove(iBinder);
    }
}
