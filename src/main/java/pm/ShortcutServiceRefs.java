package pm;

import app.services.hidden.ServiceSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Hidden shortcut-service handles. */
public final class ShortcutServiceRefs {
    // IShortcutService$Stub, found by ServiceSupplier case 4.
    public static final Lazy lookupFirst = LazyKt.lazy(new ServiceSupplier(4));

    private ShortcutServiceRefs() {
    }
}
