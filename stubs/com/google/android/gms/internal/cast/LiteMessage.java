// Stand-in for the Google Play services Cast analytics message base (library not served).
package com.google.android.gms.internal.cast;

/** A mutable analytics message that builders copy before they change it. */
public abstract class LiteMessage {
    public abstract LiteMessage copy();
}
