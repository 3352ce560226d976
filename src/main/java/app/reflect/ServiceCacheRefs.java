package app.reflect;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The controller ActivityClient caches beside its Singleton (API 31+). */
public final class ServiceCacheRefs {
    public static final Lazy cachedBinderField = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.app.ActivityClient$ActivityClientControllerSingleton"), "mKnownInstance"));

    private ServiceCacheRefs() {
    }
}
