package hiddenapi.display;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The process-wide DisplayManagerGlobal and the IDisplayManager it holds. */
public final class DisplayManagerGlobalRefs {
    public static final Lazy getInstanceMethod = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("android.hardware.display.DisplayManagerGlobal"), "getInstance"));
    public static final Lazy serviceField = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.hardware.display.DisplayManagerGlobal"), "mDm"));

    private DisplayManagerGlobalRefs() {
    }
}
