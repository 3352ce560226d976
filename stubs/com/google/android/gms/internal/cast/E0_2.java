// Stand-in for the Google Play services Cast analytics event builder (library not served).
package com.google.android.gms.internal.cast;

/** Builds an analytics event; {@link #e()} and {@link #f} read and replace its session details. */
public final class E0_2 extends s2_2 {
    public E0_2(F0_2 prototype) {
        super(prototype);
    }

    public y0_2 e() {
        return ((F0_2) b).sessionInfo;
    }

    public void f(y0_2 sessionInfo) {
        d();
        F0_2.q((F0_2) b, sessionInfo);
    }
}
