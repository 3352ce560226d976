package hiddenapi.timezone;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** TimeZoneConfiguration.Builder (API 34). */
public final class ConfigurationBuilderRefs {
    private static final String CLASS_NAME = "android.app.time.TimeZoneConfiguration$Builder";

    public static final Lazy constructor = LazyKt.lazy(() -> constructorOf(CLASS_NAME));
    public static final Lazy firstFlagSetterMethod = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass(CLASS_NAME), "setAutoDetectionEnabled", boolean.class));
    public static final Lazy secondFlagSetterMethod = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass(CLASS_NAME), "setGeoDetectionEnabled", boolean.class));
    public static final Lazy buildMethod = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass(CLASS_NAME), "build"));

    private ConfigurationBuilderRefs() {
    }

    private static Object constructorOf(String className, Class... parameterTypes) {
        try {
            return DebugConfig.findClass(className).getDeclaredConstructor(parameterTypes);
        } catch (Throwable e) {
            return null;
        }
    }
}
