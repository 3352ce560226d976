package app.transaction;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** ClientTransaction internals: its items and the activity token they are for. */
public final class ActivityRecordRefs {
    public static final Lazy activitiesField = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.app.servertransaction.ClientTransaction"), "mActivityCallbacks"));
    public static final Lazy binderField = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.app.servertransaction.ClientTransaction"), "mActivityToken"));

    private ActivityRecordRefs() {
    }
}
