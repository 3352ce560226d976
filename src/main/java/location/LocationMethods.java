package location;

import app.config.DebugConfig;
import app.services.hidden.ServiceSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Hidden location-manager handles. */
public final class LocationMethods {
    public static final Lazy lookupFirst = LazyKt.lazy(() -> DebugConfig.findClass("android.location.ILocationManager$Stub"));
    // The static asInterface(IBinder), found by ServiceSupplier case 12.
    public static final Lazy ref = LazyKt.lazy(new ServiceSupplier(12));

    private LocationMethods() {
    }
}
