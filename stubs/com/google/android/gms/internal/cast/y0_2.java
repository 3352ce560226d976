// Stand-in for the Google Play services Cast analytics session-info message (library not served).
package com.google.android.gms.internal.cast;

/** Session details sent with every analytics event. */
public final class y0_2 extends LiteMessage {
    public String applicationId = "";
    public String receiverSessionId = "";
    public long analyticsSessionId;
    public int sessionStartType;
    public boolean resumedFromSuspend;
    public boolean outputSwitcherEnabled;

    public static s2_2 m(y0_2 prototype) {
        return new s2_2(prototype);
    }

    public static void s(y0_2 message, int startType) {
        message.sessionStartType = startType;
    }

    public static void q(y0_2 message, boolean resumedFromSuspend) {
        message.resumedFromSuspend = resumedFromSuspend;
    }

    @Override
    public y0_2 copy() {
        y0_2 copy = new y0_2();
        copy.applicationId = applicationId;
        copy.receiverSessionId = receiverSessionId;
        copy.analyticsSessionId = analyticsSessionId;
        copy.sessionStartType = sessionStartType;
        copy.resumedFromSuspend = resumedFromSuspend;
        copy.outputSwitcherEnabled = outputSwitcherEnabled;
        return copy;
    }
}
