package app.hiddenapi;

import app.config.DebugConfig;

/** android.app.ActivityManager, which holds the static IActivityManagerSingleton. */
public final class ActivityManagerRefs {
    public static final kotlin.Lazy lazyClass = kotlin.LazyKt.lazy(() -> DebugConfig.findClass("android.app.ActivityManager"));

    // IActivityManager.getTaskForActivity(IBinder token, boolean onlyRoot): the task of an activity.
    public static final kotlin.Lazy launchHolder = kotlin.LazyKt.lazy(() -> DebugConfig.findMethod(
            DebugConfig.findClass("android.app.IActivityManager"), "getTaskForActivity", android.os.IBinder.class, boolean.class));

    private ActivityManagerRefs() {
    }
}
