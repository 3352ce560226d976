package app.hiddenapi;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The IActivityClientController interface (API 31+); null before. */
public final class ActivityClientControllerRefs {
    public static final Lazy controllerClass = LazyKt.lazy(() -> DebugConfig.findClass("android.app.IActivityClientController"));

    private ActivityClientControllerRefs() {
    }
}
