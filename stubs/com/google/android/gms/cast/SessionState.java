// Stand-in for Google Play services cast's SessionState (library not served): the state of a cast session.
package com.google.android.gms.cast;

/** Only passed along by the app; it reads none of its members. */
public class SessionState {
}
