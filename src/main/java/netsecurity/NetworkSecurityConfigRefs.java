package netsecurity;

import app.services.hidden.ServiceSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Hidden network-security-config handles. */
public final class NetworkSecurityConfigRefs {
    // NetworkSecurityConfigProvider, found by ServiceSupplier case 8.
    public static final Lazy lookupFirst = LazyKt.lazy(new ServiceSupplier(8));

    private NetworkSecurityConfigRefs() {
    }
}
