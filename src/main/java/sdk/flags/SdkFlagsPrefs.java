package sdk.flags;

import android.content.Context;
import android.content.SharedPreferences;

import callables.CallableRunner;

public final class SdkFlagsPrefs {
    public static SharedPreferences prefs;

    public static SharedPreferences getSharedPrefs(Context context) throws Exception {
        SharedPreferences sharedPreferences;
        synchronized (SharedPreferences.class) {
            if (prefs == null) {
                prefs = (SharedPreferences) CallableRunner.run(new SharedPrefsCallable(context));
            }
            sharedPreferences = prefs;
        }
        return sharedPreferences;
    }
}
