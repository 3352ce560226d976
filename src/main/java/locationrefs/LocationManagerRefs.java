package locationrefs;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Where a LocationManager keeps its ILocationManager. */
public final class LocationManagerRefs {
    public static final Lazy serviceField = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.location.LocationManager"), "mService"));

    private LocationManagerRefs() {
    }
}
