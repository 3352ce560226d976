package hiddenapi.slice;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** SliceSpec and its (String type, int revision) constructor. */
public final class SliceSpecRefs {
    public static final Lazy specClass = LazyKt.lazy(() -> DebugConfig.findClass("android.app.slice.SliceSpec"));
    public static final Lazy constructor = LazyKt.lazy(() -> constructorOf("android.app.slice.SliceSpec", String.class, int.class));

    private static Object constructorOf(String className, Class... parameterTypes) {
        try {
            return DebugConfig.findClass(className).getDeclaredConstructor(parameterTypes);
        } catch (Throwable e) {
            return null;
        }
    }

    private SliceSpecRefs() {
    }
}
