// Stand-in for an unidentified WorkManager SystemAlarm step that a merged runnable (app.bind.DispatchRunnable kind 8) runs.
package androidx.work.impl.background.systemalarm;

/** A command step that runs at most once. */
public final class c_2 {
    private Runnable step;

    public c_2(Runnable step) {
        this.step = step;
    }

    public static void b(c_2 command) {
        Runnable pending = command.step;
        command.step = null;
        if (pending != null) {
            pending.run();
        }
    }
}
