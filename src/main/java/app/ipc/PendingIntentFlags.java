/*
 * Computes once, at class load, the PendingIntent flag value to use, picked from the running SDK
 * level and codename.
 */
package app.ipc;

import android.os.Build;

public final class PendingIntentFlags {
    // FLAG_IMMUTABLE on Android S and later, otherwise 0
    public static final int flags;

    static {
        // Below API 30 the value is 0 and from API 31 it is the flag. On API 30 the flag is used
        // only when the codename is a single character within the checked range.
        int value = Build.VERSION.SDK_INT < 31 ? (Build.VERSION.SDK_INT < 30 ? 0 : (Build.VERSION.CODENAME.length() == 1 && Build.VERSION.CODENAME.charAt(0) >= 83 && Build.VERSION.CODENAME.charAt(0) <= 90 ? 33554432 : 0)) : 33554432;
        flags = value;
    }
}
