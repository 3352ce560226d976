// Stand-in for a Media3 position supplier under its compiled name (library internals): it follows a live position until it is given a final one.
package androidx.media3.common;

public final class g_2 {

    private g_2() {
    }

    /** Gives c once it is set (not C.TIME_UNSET), else the live position from a. */
    public static final class a_2 {
        /** The live position. */
        public final support.Callback a;
        /** The final position, C.TIME_UNSET while none is set. */
        public long c = C.TIME_UNSET;
        /** A second position's gate: while it is C.TIME_UNSET the live position from a is read. */
        public long b = C.TIME_UNSET;

        public a_2(support.Callback a) {
            this.a = a;
        }
    }
}
