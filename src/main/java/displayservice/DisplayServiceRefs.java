package displayservice;

import android.os.IBinder;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden display service: its static android.hardware.display.IDisplayManager.Stub.asInterface(IBinder). */
public final class DisplayServiceRefs {
    public static final Lazy getServiceMethod = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("android.hardware.display.IDisplayManager$Stub"), "asInterface", IBinder.class));

    private DisplayServiceRefs() {
    }
}
