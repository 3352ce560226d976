package app.hiddenapi;

import app.config.DebugConfig;

/** android.app.ActivityManagerNative, whose static getDefault() gave the activity manager before API 26. */
public final class DefaultSingletonRefs {
    public static final kotlin.Lazy lazyClass = kotlin.LazyKt.lazy(() -> DebugConfig.findClass("android.app.ActivityManagerNative"));

    private DefaultSingletonRefs() {
    }
}
