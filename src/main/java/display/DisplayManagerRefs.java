package display;

import app.services.hidden.ServiceSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Hidden display-manager handles. */
public final class DisplayManagerRefs {
    // IDisplayManager$Stub, found by ServiceSupplier case 9.
    public static final Lazy lookupFirst = LazyKt.lazy(new ServiceSupplier(9));

    private DisplayManagerRefs() {
    }
}
