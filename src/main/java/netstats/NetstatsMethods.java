package netstats;

import app.config.DebugConfig;
import app.services.hidden.ServiceSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Hidden network-stats handles. */
public final class NetstatsMethods {
    public static final Lazy lookupFirst = LazyKt.lazy(() -> DebugConfig.findClass("android.net.INetworkStatsService$Stub"));
    // The static asInterface(IBinder), found by ServiceSupplier case 19.
    public static final Lazy ref = LazyKt.lazy(new ServiceSupplier(19));

    private NetstatsMethods() {
    }
}
