// Stand-in for Google Play services Cast framework com.google.android.gms.cast.framework.SessionManagerListener (not served).
package com.google.android.gms.cast.framework;

/** Session life-cycle callbacks, as the app's listener implements them. */
public interface SessionManagerListener {
    void onSessionStarting(Session session);

    void onSessionStarted(Session session, String sessionId);

    void onSessionEnding(Session session, int reason);

    void onSessionEnded(Session session, int reason);

    void onSessionResuming(Session session, String sessionId);

    void onSessionResumed(Session session, boolean wasSuspended);

    void onSessionSuspended(Session session, int reason);

    void onSessionRemoved(Session session, int reason);

    void setSessionClient(Session session);
}
