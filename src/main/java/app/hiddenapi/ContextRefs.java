package app.hiddenapi;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** ContextImpl internals: its LoadedApk and its cached PackageManager. */
public final class ContextRefs {
    public static final Lazy activityThreadHolder = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.app.ContextImpl"), "mPackageInfo"));
    public static final Lazy packageHolder = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.app.ContextImpl"), "mPackageManager"));

    private ContextRefs() {
    }
}
