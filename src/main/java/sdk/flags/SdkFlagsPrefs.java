/*
 * Opens the SharedPreferences once and caches it for the whole process. The first caller opens it
 * while holding a lock on SharedPreferences.class, with strict-mode disk reads allowed for that
 * moment, and later callers get the cached instance.
 */
package sdk.flags;

import android.content.Context;
import android.content.SharedPreferences;

import android.os.StrictMode;

public final class SdkFlagsPrefs {
    /**
     * Null until the first getSharedPrefs call and never reset afterwards.
     */
    public static SharedPreferences prefs;

    public static SharedPreferences getSharedPrefs(Context context) throws Exception {
        SharedPreferences sharedPreferences;
        synchronized (SharedPreferences.class) {
            if (prefs == null) {
                // Opening the file reads the disk; allowed here even on a strict-mode thread.
                StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                try {
                    prefs = (SharedPreferences) new SharedPrefsCallable(context).call();
                } finally {
                    // Restores the caller's earlier thread policy even when opening the
                    // preferences throws.
                    StrictMode.setThreadPolicy(policy);
                }
            }
            sharedPreferences = prefs;
        }
        return sharedPreferences;
    }
}
