package locationrefs;

import android.os.Build;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** LocationRequest internals a guest's request is rewritten through. */
public final class LocationRequestRefs {
    private static final Lazy requestClass = LazyKt.lazy(() -> DebugConfig.findClass("android.location.LocationRequest"));
    public static final Lazy workSourceField = LazyKt.lazy(() -> DebugConfig.findField(getRequestClass(), "mWorkSource"));
    public static final Lazy hideFromAppOpsField = LazyKt.lazy(() -> DebugConfig.findField(getRequestClass(), "mHideFromAppOps"));
    // Only the requests of API 30 and before name a provider.
    public static final Lazy providerField = LazyKt.lazy(() -> DebugConfig.findField(getRequestClass(), "mProvider"));
    public static final Lazy qualityField = LazyKt.lazy(() -> DebugConfig.findField(getRequestClass(), "mQuality"));
    // The high-accuracy quality: QUALITY_HIGH_ACCURACY from API 31, ACCURACY_FINE before (both 100).
    public static final Lazy qualityConstantField = LazyKt.lazy(() -> DebugConfig.findField(getRequestClass(),
            Build.VERSION.SDK_INT >= 31 ? "QUALITY_HIGH_ACCURACY" : "ACCURACY_FINE"));

    private LocationRequestRefs() {
    }

    public static Class getRequestClass() {
        return (Class) requestClass.getValue();
    }
}
