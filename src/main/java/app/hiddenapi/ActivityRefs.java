package app.hiddenapi;

import android.app.Activity;

/** android.app.Activity, whose hidden mParent ServiceFactory case 12 reads. */
public final class ActivityRefs {
    // The static Singleton through which ActivityTaskManager hands out IActivityTaskManager.
    public static final kotlin.Lazy activityField = kotlin.LazyKt.lazy(() -> app.config.DebugConfig.findField(
            app.config.DebugConfig.findClass("android.app.ActivityTaskManager"), "IActivityTaskManagerSingleton"));

    private ActivityRefs() {
    }

    public static Class getRefClass() {
        return Activity.class;
    }
}
