package hiddenapi.reflect;

import app.services.hidden.ServiceSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Hidden settings-provider handles: Settings$ContentProviderHolder. */
public final class MiscServiceRefsA {
    // Settings$ContentProviderHolder, found by ServiceSupplier case 5.
    public static final Lazy primaryLazy = LazyKt.lazy(new ServiceSupplier(5));

    private MiscServiceRefsA() {
    }
}
