// Stand-in for the Google Play services Cast analytics event factory (library not served).
package com.google.android.gms.internal.cast;

/** Builds events from a session; each event takes the session's next sequence number. */
public final class AnalyticsEventFactory {
    public E0_2 b(l0_2 session) {
        F0_2 event = new F0_2();
        event.sequenceNumber = session.d++;
        y0_2 info = new y0_2();
        info.applicationId = session.a;
        info.receiverSessionId = session.e;
        info.analyticsSessionId = session.c;
        info.sessionStartType = session.j;
        info.outputSwitcherEnabled = session.i;
        event.sessionInfo = info;
        return new E0_2(event);
    }

    /** An ending event that carries the reason. */
    public F0_2 a(l0_2 session, int reason) {
        E0_2 builder = b(session);
        builder.d();
        ((F0_2) builder.b).reason = reason;
        return (F0_2) builder.b();
    }
}
