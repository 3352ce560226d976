package servicehooks;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Where a ClipboardManager keeps its IClipboard. */
public final class BinderReflector {
    // The instance field of current platforms.
    public static final Lazy binderHandler = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.content.ClipboardManager"), "mService"));
    // The static field older platforms used instead.
    public static final Lazy binderStub = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.content.ClipboardManager"), "sService"));

    private BinderReflector() {
    }
}
