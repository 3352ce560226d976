package tasks;

import app.service.ServiceConnections;

import tip.TipPopupWindow;

/**
 * A deferred close, posted to the main thread. kind 12: a guest Service that no connection holds
 * any more is destroyed. kind 15: the permission tip popup is dismissed (with its hide animation).
 */
public final class DismissTipTask implements Runnable {
    public final int kind;
    public final Object target;

    public DismissTipTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 12: {
                ServiceConnections record = (ServiceConnections) this.target;
                // The guest Service runs in this process, so its teardown is called directly, as
                // the framework does on the main thread.
                record.mService.onDestroy();
                record.records.clear();
                return;
            }
            default:
                ((TipPopupWindow) this.target).dismiss();
        }
    }
}
