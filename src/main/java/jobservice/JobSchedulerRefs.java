package jobservice;

import android.os.IBinder;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden job-scheduler service: its static android.app.job.IJobScheduler.Stub.asInterface(IBinder). */
public final class JobSchedulerRefs {
    public static final Lazy getServiceMethod = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("android.app.job.IJobScheduler$Stub"), "asInterface", IBinder.class));

    private JobSchedulerRefs() {
    }
}
