// Stand-in for an unidentified Media3 session class whose lock a merged runnable waits on (library internals).
package androidx.media3.session;

/** Holds the lock other threads take while they change its owner's state. */
public final class y_2 {
    public final Object a = new Object();
}
