package hiddenapi.access;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** IPackageDataObserver, the callback that reports a cleared cache or data. */
public final class ClipboardRefs {
    public static final Lazy clipboardStubRefs = LazyKt.lazy(() -> DebugConfig.findClass("android.content.pm.IPackageDataObserver"));
    // onRemoveCompleted(String packageName, boolean succeeded)
    public static final Lazy clipboardRefs = LazyKt.lazy(() -> DebugConfig.findMethod(
            DebugConfig.findClass("android.content.pm.IPackageDataObserver"), "onRemoveCompleted", String.class, boolean.class));

    private ClipboardRefs() {
    }
}
