package runtime;

import app.config.DebugConfig;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden dalvik.system.VMRuntime class. */
public final class VmRuntimeRefs {
    private static final Lazy runtimeClass = LazyKt.lazy(() -> DebugConfig.findClass("dalvik.system.VMRuntime"));

    private VmRuntimeRefs() {
    }

    public static Class getRuntimeClass() {
        return (Class) runtimeClass.getValue();
    }
}
