package app.hiddenapi;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Where a context's PackageManager keeps its IPackageManager. */
public final class PermissionRefs {
    public static final Lazy permissionHolder = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.app.ApplicationPackageManager"), "mPM"));

    private PermissionRefs() {
    }
}
