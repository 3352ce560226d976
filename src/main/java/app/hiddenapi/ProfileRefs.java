package app.hiddenapi;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The INotificationManager NotificationManager caches for the whole process. */
public final class ProfileRefs {
    public static final Lazy profileFieldRef = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.app.NotificationManager"), "sService"));

    private ProfileRefs() {
    }
}
