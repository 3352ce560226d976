package hiddenapi.services;

import android.os.IBinder;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden activity-task service: its static android.app.IActivityTaskManager.Stub.asInterface(IBinder). */
public final class ActivityTaskManagerRefs {
    public static final Lazy getServiceMethod = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("android.app.IActivityTaskManager$Stub"), "asInterface", IBinder.class));

    private ActivityTaskManagerRefs() {
    }
}
