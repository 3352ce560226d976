package app.services.hidden;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Hidden power-manager handles. */
public final class PowerManagerRefs {
    // IPowerManager$Stub, found by ServiceSupplier case 23.
    public static final Lazy lookupFirst = LazyKt.lazy(new ServiceSupplier(23));
    // PowerManager.mService, the IPowerManager a PowerManager calls.
    public static final Lazy serviceField = LazyKt.lazy(() -> DebugConfig.findField(android.os.PowerManager.class, "mService"));

    private PowerManagerRefs() {
    }
}
