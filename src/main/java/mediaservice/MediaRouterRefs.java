package mediaservice;

import android.os.IBinder;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden media-router service: its static android.media.IMediaRouterService.Stub.asInterface(IBinder). */
public final class MediaRouterRefs {
    public static final Lazy getServiceMethod = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("android.media.IMediaRouterService$Stub"), "asInterface", IBinder.class));

    private MediaRouterRefs() {
    }
}
