package contentservice;

import android.os.IBinder;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden content service: its static android.content.IContentService.Stub.asInterface(IBinder). */
public final class ContentServiceRefs {
    public static final Lazy getServiceMethod = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("android.content.IContentService$Stub"), "asInterface", IBinder.class));

    private ContentServiceRefs() {
    }
}
