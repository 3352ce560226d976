package app.hiddenapi;

import android.app.ActivityManager;

/** The process's IActivityManager, as ActivityManager itself reaches it. */
public final class ActivityManagerSingleton {
    private ActivityManagerSingleton() {
    }

    public static Object getService() {
        return ActivityManager.getService();
    }
}
