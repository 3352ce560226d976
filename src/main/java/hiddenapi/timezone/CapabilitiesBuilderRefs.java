package hiddenapi.timezone;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** TimeZoneCapabilities.Builder (API 34), built by hand for a guest that asks the detector. */
public final class CapabilitiesBuilderRefs {
    private static final String CLASS_NAME = "android.app.time.TimeZoneCapabilities$Builder";

    public static final Lazy constructor = LazyKt.lazy(() -> constructorOf(CLASS_NAME, android.os.UserHandle.class));
    public static final Lazy firstCapabilityField = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass(CLASS_NAME), "mConfigureAutoDetectionEnabledCapability"));
    public static final Lazy secondCapabilityField = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass(CLASS_NAME), "mConfigureGeoDetectionEnabledCapability"));
    public static final Lazy thirdCapabilityField = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass(CLASS_NAME), "mSetManualTimeZoneCapability"));
    public static final Lazy flagSetterMethod = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass(CLASS_NAME), "setUseLocationEnabled", boolean.class));
    public static final Lazy buildMethod = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass(CLASS_NAME), "build"));

    private CapabilitiesBuilderRefs() {
    }

    private static Object constructorOf(String className, Class... parameterTypes) {
        try {
            return DebugConfig.findClass(className).getDeclaredConstructor(parameterTypes);
        } catch (Throwable e) {
            return null;
        }
    }
}
