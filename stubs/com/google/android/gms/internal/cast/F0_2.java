// Stand-in for the Google Play services Cast analytics event message (library not served).
package com.google.android.gms.internal.cast;

/** One analytics event: its sequence number, the session details and, for endings, the reason. */
public final class F0_2 extends LiteMessage {
    public int sequenceNumber;
    public int reason;
    public y0_2 sessionInfo = new y0_2();

    public static s2_2 m() {
        return new s2_2(new F0_2());
    }

    public static void q(F0_2 event, y0_2 sessionInfo) {
        event.sessionInfo = sessionInfo;
    }

    @Override
    public F0_2 copy() {
        F0_2 copy = new F0_2();
        copy.sequenceNumber = sequenceNumber;
        copy.reason = reason;
        copy.sessionInfo = sessionInfo;
        return copy;
    }
}
