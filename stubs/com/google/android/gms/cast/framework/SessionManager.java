// Stand-in for Google Play services Cast framework com.google.android.gms.cast.framework.SessionManager (not served).
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.internal.Logger;

/** The app-wide session manager; {@link #currentSession} is the one in use, null before casting is set up. */
public class SessionManager {
    public static final Logger logger = new Logger("SessionManager");
    public static SessionManager currentSession;

    public final CastOptions options;

    public SessionManager(CastOptions options) {
        this.options = options;
    }
}
