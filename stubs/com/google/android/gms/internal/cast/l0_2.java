// Stand-in for the Google Play services Cast analytics session record (library not served).
package com.google.android.gms.internal.cast;

import com.google.android.gms.cast.internal.Logger;

/** One analytics session: ids, event counter and device details, as stored in preferences. */
public final class l0_2 {
    public static final Logger k = new Logger("ApplicationAnalyticsSession");
    /** Id the next new session takes. */
    public static long l = 1;

    public String a = "";
    public String b = "";
    public long c;
    public int d;
    public String e = "";
    public int f;
    public String g = "";
    public final boolean h;
    public boolean i;
    public int j;

    public l0_2(boolean appBackgrounded) {
        this.h = appBackgrounded;
        this.c = l;
    }
}
