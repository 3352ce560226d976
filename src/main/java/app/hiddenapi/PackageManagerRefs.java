package app.hiddenapi;

import app.config.DebugConfig;

/** android.app.ApplicationPackageManager, which holds the IPackageManager in mPM. */
public final class PackageManagerRefs {
    public static final kotlin.Lazy lazyClass = kotlin.LazyKt.lazy(() -> DebugConfig.findClass("android.app.ApplicationPackageManager"));

    private PackageManagerRefs() {
    }
}
