package hiddenapi.timezone;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** LocationTimeZoneAlgorithmStatus(status, primaryProviderStatus, primaryDetail, secondaryProviderStatus, secondaryDetail) (API 34). */
public final class LocationStatusRefs {
    private static final String CLASS_NAME = "android.app.time.LocationTimeZoneAlgorithmStatus";

    public static final Lazy constructor = LazyKt.lazy(() -> constructorOf(CLASS_NAME, int.class, int.class, DebugConfig.findClass("android.service.timezone.TimeZoneProviderStatus"), int.class, DebugConfig.findClass("android.service.timezone.TimeZoneProviderStatus")));

    private LocationStatusRefs() {
    }

    private static Object constructorOf(String className, Class... parameterTypes) {
        try {
            return DebugConfig.findClass(className).getDeclaredConstructor(parameterTypes);
        } catch (Throwable e) {
            return null;
        }
    }
}
