// Stand-in for an unidentified library class whose nested c_2 a merged runnable (app.bind.DispatchRunnable default) resets.
package x2;

/** Owner of the c_2 state. */
public final class a_2 {
    private a_2() {
    }

    /** A position, -1 when none is set. */
    public static final class c_2 {
        public int n = -1;
    }
}
