package powerservice;

import android.os.IBinder;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden power service: its static android.os.IPowerManager.Stub.asInterface(IBinder). */
public final class PowerServiceRefs {
    public static final Lazy getServiceMethod = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("android.os.IPowerManager$Stub"), "asInterface", IBinder.class));

    private PowerServiceRefs() {
    }
}
