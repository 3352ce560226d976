package hiddenapi.timezone;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** TimeZoneDetectorStatus(detectorStatus, telephonyStatus, locationStatus) (API 34). */
public final class DetectorStatusRefs {
    private static final String CLASS_NAME = "android.app.time.TimeZoneDetectorStatus";

    public static final Lazy constructor = LazyKt.lazy(() -> constructorOf(CLASS_NAME, int.class, DebugConfig.findClass("android.app.time.TelephonyTimeZoneAlgorithmStatus"), DebugConfig.findClass("android.app.time.LocationTimeZoneAlgorithmStatus")));

    private DetectorStatusRefs() {
    }

    private static Object constructorOf(String className, Class... parameterTypes) {
        try {
            return DebugConfig.findClass(className).getDeclaredConstructor(parameterTypes);
        } catch (Throwable e) {
            return null;
        }
    }
}
