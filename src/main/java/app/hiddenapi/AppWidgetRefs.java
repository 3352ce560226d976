package app.hiddenapi;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The Singleton through which ActivityClient (API 31+) hands out IActivityClientController. Its
 * controller is wrapped so activity calls reach the hooks.
 */
public final class AppWidgetRefs {
    // static ActivityClient.INTERFACE_SINGLETON
    public static final Lazy serviceManagerField = LazyKt.lazy(() -> DebugConfig.findField(
            DebugConfig.findClass("android.app.ActivityClient"), "INTERFACE_SINGLETON"));

    private AppWidgetRefs() {
    }

    public static final class AppWidgetInnerRefs {
        // Singleton.mInstance, the value the singleton created.
        public static final Lazy widgetBinderField = LazyKt.lazy(() -> DebugConfig.findField(
                DebugConfig.findClass("android.util.Singleton"), "mInstance"));

        private AppWidgetInnerRefs() {
        }
    }
}
