package app.transaction;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** LaunchActivityItem and the fields a launch is rewritten through. */
public final class ActivityRecordItemRefs {
    public static final Lazy itemClass = LazyKt.lazy(() -> DebugConfig.findClass("android.app.servertransaction.LaunchActivityItem"));
    public static final Lazy intentField = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.app.servertransaction.LaunchActivityItem"), "mIntent"));
    public static final Lazy activityInfoField = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.app.servertransaction.LaunchActivityItem"), "mInfo"));
    // API 31+; null before.
    public static final Lazy appThreadField = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.app.servertransaction.LaunchActivityItem"), "mActivityClientController"));

    private ActivityRecordItemRefs() {
    }
}
