// Stand-in for Google Play services Cast framework com.google.android.gms.cast.framework.CastSession (not served).
package com.google.android.gms.cast.framework;

/** A cast session, carrying the options it was opened with. */
public class CastSession extends Session {
    public final CastOptions config;

    public CastSession(CastOptions config) {
        this.config = config;
    }
}
