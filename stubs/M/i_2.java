// Stand-in for an unidentified library class that a merged runnable (app.bind.DispatchRunnable kind 3) hands to its static b.
package M;

/** A deferred action that runs at most once. */
public final class i_2 {
    private Runnable action;

    public i_2(Runnable action) {
        this.action = action;
    }

    /** Runs the action if it has not run yet. */
    public static void b(i_2 task) {
        Runnable action = task.action;
        task.action = null;
        if (action != null) {
            action.run();
        }
    }
}
