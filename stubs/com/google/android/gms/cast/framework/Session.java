// Stand-in for Google Play services Cast framework com.google.android.gms.cast.framework.Session (not served).
package com.google.android.gms.cast.framework;

/** A connection to a receiver device; the analytics listener only passes it along. */
public abstract class Session {
}
