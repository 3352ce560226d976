package widgetservice;

import android.os.IBinder;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden app-widget service: its static com.android.internal.appwidget.IAppWidgetService.Stub.asInterface(IBinder). */
public final class AppWidgetServiceRefs {
    public static final Lazy getServiceMethod = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("com.android.internal.appwidget.IAppWidgetService$Stub"), "asInterface", IBinder.class));

    private AppWidgetServiceRefs() {
    }
}
