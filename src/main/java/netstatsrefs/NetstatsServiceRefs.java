package netstatsrefs;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Where a NetworkStatsManager keeps its INetworkStatsService. */
public final class NetstatsServiceRefs {
    public static final Lazy serviceField = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.app.usage.NetworkStatsManager"), "mService"));

    private NetstatsServiceRefs() {
    }
}
