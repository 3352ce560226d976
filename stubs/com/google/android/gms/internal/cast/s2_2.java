// Stand-in for the Google Play services Cast analytics message builder (library not served).
package com.google.android.gms.internal.cast;

/** Builds a message: {@link #d()} takes a private copy before a change, {@link #b()} hands the message out. */
public class s2_2 {
    public LiteMessage b;
    private boolean copied;

    public s2_2(LiteMessage prototype) {
        this.b = prototype;
    }

    public void d() {
        if (!copied) {
            b = b.copy();
            copied = true;
        }
    }

    public LiteMessage b() {
        // Later changes through this builder must not reach the message handed out.
        copied = false;
        return b;
    }
}
