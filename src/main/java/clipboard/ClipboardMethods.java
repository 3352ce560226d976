package clipboard;

import android.os.IBinder;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden clipboard service: its static android.content.IClipboard.Stub.asInterface(IBinder). */
public final class ClipboardMethods {
    public static final Lazy ref = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("android.content.IClipboard$Stub"), "asInterface", IBinder.class));

    private ClipboardMethods() {
    }
}
