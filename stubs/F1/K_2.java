// Stand-in for Media3's ProgressiveMediaPeriod (package-private in the served library), with the members a merged runnable reads.
package F1;

/** A media period that asks its callback to continue loading until it is released. */
public class K_2 {
    /** Set once the period is released; no more loading requests go out after that. */
    public boolean Y;
    /** Told when the period wants to continue loading. */
    public S.a_2 s;

    public K_2(S.a_2 callback) {
        this.s = callback;
    }

    public void release() {
        Y = true;
    }
}
