package hiddenapi.access;

import app.config.DebugConfig;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Reflection handles on hidden package-state classes, resolved on first use. */
public final class ActivityRefs {

    private ActivityRefs() {
    }

    /** The PackageUserState() constructor (before API 33), or null. */
    public static final Lazy<Object> activityStubRefs = LazyKt.lazy(() -> {
        try {
            Class<?> clazz = DebugConfig.findClass("android.content.pm.PackageUserState");
            return clazz == null ? null : clazz.getDeclaredConstructor();
        } catch (Throwable e) {
            return null;
        }
    });
}
