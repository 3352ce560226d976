package hiddenapi.reflect;

import app.services.hidden.ServiceSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Hidden settings-provider handles: Settings$System. */
public final class MiscServiceRefsC {
    // Settings$System, found by ServiceSupplier case 7.
    public static final Lazy primaryLazy = LazyKt.lazy(new ServiceSupplier(7));

    private MiscServiceRefsC() {
    }
}
