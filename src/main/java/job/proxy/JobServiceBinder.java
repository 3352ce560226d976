/*
 * Receives the system's start and stop calls for a proxy job and relays them to the guest app's
 * own job service. startJob maps the real job id to a registered JobId and JobConfig in the
 * scheduler stub's jobConfigs. It then checks that the package is installed for that user and
 * already has a running process. Only then does it rewrite the callback and job id inside
 * JobParameters by reflection, hand a JobServiceDelegate to ProxyJobService to bind, and store it
 * in service.connections under the real id. stopJob finds that delegate and tells it to stop.
 * Every failed check ends in acknowledgeAndFinish with the original callback.
 */
package job.proxy;

import app.config.DebugConfig;

import app.jobs.JobSchedulerStub;

import app.process.ProcessManager;
import app.process.ProcessRecord;

import app.reflect.JobParametersFields;

import app.view.ViewHelper;

import kotlin.Pair;

import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.os.IBinder;
import android.util.ArrayMap;
import android.util.Log;
import android.util.SparseArray;

import com.ixbevia.cat.vsystem.core.system.entity.job.JobConfig;
import com.ixbevia.cat.vsystem.core.system.entity.job.JobId;
import com.ixbevia.cat.vsystem.core.system.proxy.ProxyJobService;
import com.ixbevia.cat.vsystem.core.system.remote.pm.PackageManagerService;
import com.ixbevia.cat.vsystem.core.system.remote.pm.VPackageInfo;
import com.ixbevia.cat.vsystem.core.system.remote.pm.state.VPackageStateManager;
import com.ixbevia.cat.vsystem.core.system.remote.user.VUserHandle;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class JobServiceBinder extends IJobService.Stub {

    public final ProxyJobService service;

    public JobServiceBinder(ProxyJobService service) {
        this.service = service;
    }


    @Override
    public void startJob(JobParameters jobParams) {
        try {
            boolean processRunning = false;

            if (DebugConfig.loggingEnabled)
                Log.d("JobProxyService", "startJob");

            if (jobParams == null)
                return;

            int jobId = jobParams.getJobId();
            // jobConfigs is shared with the scheduler stub, so it is scanned under its own lock.
            // The first config whose proxyJobId equals the real id wins; for example, a real id of
            // 7 matches the config with proxyJobId 7.
            final JobSchedulerStub scheduler = (JobSchedulerStub) JobSchedulerStub.sLazyHelper.getValue();
            final LinkedHashMap jobs = scheduler.jobConfigs;
            Pair<JobId, JobConfig> jobHook = null;
            synchronized (jobs) {
                // Find the registered job that was scheduled under this real job id
                Iterator iterator = jobs.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    JobId key = (JobId) entry.getKey();
                    JobConfig value = (JobConfig) entry.getValue();
                    if (jobId == value.proxyJobId) {
                        jobHook = new Pair<>(key, value);
                        break;
                    }
                }
            }
            // The system's callback binder is read from the hidden field before it is overwritten,
            // so every rejection below can still answer the system with it.
            final IJobCallback callback = IJobCallback.Stub.asInterface(
                    (IBinder) ((Field) JobParametersFields.callbackField.getValue()).get(jobParams)
            );

            if (jobHook == null) {
                service.acknowledgeAndFinish(callback, jobId);
                return;
            }

            final PackageManagerService packageManager = PackageManagerService.InstanceHolder.getInstance();
            final int userId = jobHook.getFirst().userId;
            final String packageName = jobHook.getFirst().packageName;
            // One read lock covers both the registry lookup and the user-state read. A package
            // missing from the registry counts as not installed, and its user state is not read.
            final ReentrantReadWriteLock.ReadLock lock = packageManager.packageLock.readLock();
            lock.lock();
            boolean installed;
            try {
                if ((VPackageInfo) packageManager.packageRegistry.packageInfos.get(packageName) == null) {
                    installed = false;
                } else {
                    installed = VPackageStateManager.Companion.getInstance()
                            .getUserState(userId, packageName).state.installed;
                }
            } finally {
                lock.unlock();
            }
            if (!installed) {
                service.acknowledgeAndFinish(callback, jobId);
                return;
            }

            final ProcessManager processManager = ProcessManager.Companion.getInstance();
            // The uid joins userId with the package's app id, so a process of the same package
            // running under another user does not count as a match.
            final int uid = VUserHandle.getUid(userId, PackageManagerService.InstanceHolder.getInstance().getPackageAppId(packageName));
            synchronized (processManager.processMap) {
                // The labelled break leaves both loops at the first matching record.
                search:
                for (Map.Entry entry : (Set<Map.Entry>) ((ArrayMap) processManager.processMap.map).entrySet()) {
                    SparseArray records = (SparseArray) entry.getValue();
                    int size = records.size();
                    for (int i = 0; i < size; i++) {
                        ProcessRecord record = (ProcessRecord) records.valueAt(i);
                        if (ViewHelper.equalsNullSafe(record.appInfo.packageName, packageName) && record.uid == uid) {
                            processRunning = true;
                            break search;
                        }
                    }
                }
            }

            // Jobs are relayed only to a guest whose process is already running; otherwise the job
            // is finished here and no process is started.
            if (!processRunning) {
                service.acknowledgeAndFinish(callback, jobId);
                return;
            }


            // connections is keyed by the real job id. A second start for an id that still has a
            // delegate is acknowledged and finished, and the first delegate is left in place.
            synchronized (service.connections) {
                JobServiceDelegate existing = (JobServiceDelegate) service.connections.get(jobId);
                if (existing != null) {
                    service.acknowledgeAndFinish(callback, jobId);
                    return;
                }
                JobServiceDelegate delegate = new JobServiceDelegate(jobId, jobParams, callback, service);
                // The delegate's binder replaces the system callback, so the guest's callbacks
                // pass through the delegate, which sends them on under the real id. The job id
                // field becomes the guest's own id, so the guest sees the id it scheduled.
                IBinder binder = delegate.asBinder();
                ((Field) JobParametersFields.callbackField.getValue()).set(jobParams, binder);
                int vJobId = jobHook.getFirst().jobId;

                ((Field) JobParametersFields.jobIdField.getValue()).set(jobParams, vJobId);
                // If binding fails, the real job is cancelled on the system scheduler, and the
                // stub's markJobDone gets the namespace, user, guest job id and package.
                boolean bindSuccess = service.bindJobService(delegate, jobHook);
                if (bindSuccess) {
                    service.connections.put(jobId, delegate);
                } else {
                    service.acknowledgeAndFinish(callback, jobId);
                    ((JobScheduler) service.serviceHolder.getValue()).cancel(jobId);
                    ((JobSchedulerStub) JobSchedulerStub.sLazyHelper.getValue()).markJobDone(
                            jobHook.getFirst().namespace,
                            jobHook.getFirst().userId,
                            jobHook.getFirst().jobId,
                            jobHook.getFirst().packageName != null ? jobHook.getFirst().packageName : null
                    );
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the reflective Field get and set calls propagate unchanged
            // instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The lookup holds the connections lock, but stopAndRelease runs outside it. If no delegate is
     * registered, nothing happens and no acknowledgement is sent.
     */
    @Override
    public void stopJob(JobParameters jobParams) {
        if (DebugConfig.loggingEnabled)
            Log.d("JobProxyService", "stopJob");
        if (jobParams == null) {
            return;
        }
        JobServiceDelegate delegate;
        synchronized (service.connections) {
            delegate = (JobServiceDelegate) service.connections.get(jobParams.getJobId());
        }
        if (delegate != null) {
            delegate.stopAndRelease();
        }
    }
    /**
     * This callback and the two transferred-bytes queries below do nothing and relay nothing to
     * the guest.
     */
    @Override
    public void onNetworkChanged(JobParameters params) {

    }


    @Override
    public void getTransferredUploadBytes(JobParameters params, JobWorkItem item) {

    }

    @Override
    public void getTransferredDownloadBytes(JobParameters params, JobWorkItem item) {

    }

    // Rethrows checked reflection exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
