package hiddenapi.media;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** MediaRouter's process-wide state and the IMediaRouterService in it. */
public final class MediaRouterGlobalRefs {
    public static final Lazy sGlobalField = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.media.MediaRouter"), "sStatic"));

    public static final class StateRefs {
        public static final Lazy stateField = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.media.MediaRouter$Static"), "mMediaRouterService"));

        private StateRefs() {
        }
    }

    private MediaRouterGlobalRefs() {
    }
}
