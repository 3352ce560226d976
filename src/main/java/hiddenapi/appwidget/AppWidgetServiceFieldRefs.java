package hiddenapi.appwidget;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Where an AppWidgetManager keeps its IAppWidgetService. */
public final class AppWidgetServiceFieldRefs {
    public static final Lazy serviceField = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.appwidget.AppWidgetManager"), "mService"));

    private AppWidgetServiceFieldRefs() {
    }
}
