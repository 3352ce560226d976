package hiddenapi.timezone;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** TimeZoneCapabilitiesAndConfig(detectorStatus, capabilities, configuration) (API 34). */
public final class CapabilitiesAndConfigRefs {
    private static final String CLASS_NAME = "android.app.time.TimeZoneCapabilitiesAndConfig";

    public static final Lazy constructor = LazyKt.lazy(() -> constructorOf(CLASS_NAME, DebugConfig.findClass("android.app.time.TimeZoneDetectorStatus"), DebugConfig.findClass("android.app.time.TimeZoneCapabilities"), DebugConfig.findClass("android.app.time.TimeZoneConfiguration")));

    private CapabilitiesAndConfigRefs() {
    }

    private static Object constructorOf(String className, Class... parameterTypes) {
        try {
            return DebugConfig.findClass(className).getDeclaredConstructor(parameterTypes);
        } catch (Throwable e) {
            return null;
        }
    }
}
