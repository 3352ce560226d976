/*
 * Removes an entry from IntentReceiverDelegate.receiverMap when the binder it is keyed by dies,
 * unlinking itself from that binder first.
 */
package app.ipc2;

import android.os.IBinder;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {
    public final IBinder binder;

    public BinderDeathRecipient(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void binderDied() {
        IBinder iBinder = this.binder;
        // The same binder object is both the one to unlink from and the map key, so the stored
        // field serves both steps.
        iBinder.unlinkToDeath(this, 0);
        IntentReceiverDelegate.receiverMap.remove(iBinder);
    }
}
