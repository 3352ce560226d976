package hiddenapi.appwidget;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The IAppWidgetService AppWidgetHost shares between its instances. */
public final class AppWidgetGlobalRefs {
    public static final Lazy globalField = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.appwidget.AppWidgetHost"), "sService"));

    private AppWidgetGlobalRefs() {
    }
}
