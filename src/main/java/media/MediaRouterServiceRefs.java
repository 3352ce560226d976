package media;

import app.services.hidden.ServiceSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Hidden media-router handles. */
public final class MediaRouterServiceRefs {
    // IMediaRouterService$Stub, found by ServiceSupplier case 13.
    public static final Lazy lookupFirst = LazyKt.lazy(new ServiceSupplier(13));

    private MediaRouterServiceRefs() {
    }
}
