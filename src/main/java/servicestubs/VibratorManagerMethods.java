package servicestubs;

import app.config.DebugConfig;
import app.services.hidden.ServiceSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Hidden vibrator-manager handles. */
public final class VibratorManagerMethods {
    public static final Lazy lookupFirst = LazyKt.lazy(() -> DebugConfig.findClass("android.os.IVibratorManagerService$Stub"));
    // The static asInterface(IBinder), found by ServiceSupplier case 24.
    public static final Lazy ref = LazyKt.lazy(new ServiceSupplier(24));

    private VibratorManagerMethods() {
    }
}
