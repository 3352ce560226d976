package hiddenapi.reflect;

import app.services.hidden.ServiceSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Hidden settings-provider handles: Settings$NameValueCache. */
public final class MiscServiceRefsB {
    // Settings$NameValueCache, found by ServiceSupplier case 6.
    public static final Lazy primaryLazy = LazyKt.lazy(new ServiceSupplier(6));

    private MiscServiceRefsB() {
    }
}
