// Stand-in for an unidentified library class whose k() a merged runnable (app.bind.DispatchRunnable kind 18) calls.
package v2;

/** A deferred action that runs at most once. */
public final class g_2 {
    private Runnable action;

    public g_2(Runnable action) {
        this.action = action;
    }

    public void k() {
        Runnable pending = action;
        action = null;
        if (pending != null) {
            pending.run();
        }
    }
}
