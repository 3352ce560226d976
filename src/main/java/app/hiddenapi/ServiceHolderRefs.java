package app.hiddenapi;

import app.config.DebugConfig;

/**
 * android.app.AppOpsManager, which keeps its IAppOpsService proxy in mService (the service whose
 * stub ServiceFactory cases 3 and 5 look up).
 */
public final class ServiceHolderRefs {
    public static final kotlin.Lazy lazyClass = kotlin.LazyKt.lazy(() -> DebugConfig.findClass("android.app.AppOpsManager"));

    private ServiceHolderRefs() {
    }
}
