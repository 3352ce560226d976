package telecom;

import app.services.hidden.ServiceSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Hidden telecom handles. */
public final class TelecomManagerRefs {
    // TelecomManager, found by ServiceSupplier case 10.
    public static final Lazy lookupFirst = LazyKt.lazy(new ServiceSupplier(10));

    private TelecomManagerRefs() {
    }
}
