package app.hiddenapi;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Where the JobScheduler a context hands out keeps its IJobScheduler. */
public final class JobServiceRefs {
    public static final Lazy serviceField = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.app.JobSchedulerImpl"), "mBinder"));

    private JobServiceRefs() {
    }
}
