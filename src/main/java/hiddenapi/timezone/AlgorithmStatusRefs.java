package hiddenapi.timezone;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** TelephonyTimeZoneAlgorithmStatus(int algorithmStatus) (API 34). */
public final class AlgorithmStatusRefs {
    private static final String CLASS_NAME = "android.app.time.TelephonyTimeZoneAlgorithmStatus";

    public static final Lazy constructor = LazyKt.lazy(() -> constructorOf(CLASS_NAME, int.class));

    private AlgorithmStatusRefs() {
    }

    private static Object constructorOf(String className, Class... parameterTypes) {
        try {
            return DebugConfig.findClass(className).getDeclaredConstructor(parameterTypes);
        } catch (Throwable e) {
            return null;
        }
    }
}
