/*
 * Sits between the system's job callback and the guest app's job service. As a ServiceConnection
 * it receives the guest's binder and starts the job with the rewritten parameters. As an
 * IJobCallback stub it receives the guest's callbacks and forwards each one to the system callback
 * under the real jobId. Each ending path stops the guest service or reports jobFinished, then asks
 * ProxyJobService to unbind this connection.
 */
package job.proxy;

import app.config.DebugConfig;

import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ixbevia.cat.vsystem.core.system.proxy.ProxyJobService;

import java.util.UUID;

public final class JobServiceDelegate extends IJobCallback.Stub implements ServiceConnection {

    public final int jobId;
    public final JobParameters params;
    public final IJobCallback callback;
    public final ProxyJobService proxyService;
    public final String token = UUID.randomUUID().toString();
    /**
     * Null until onServiceConnected succeeds and set back to null on disconnect; stopAndRelease
     * calls into it only when it is set.
     */
    public IJobService service;
    public boolean stopRequested;

    public JobServiceDelegate(int jobId, JobParameters params, IJobCallback callback, ProxyJobService proxyService) {
        this.jobId = jobId;
        this.params = params;
        this.callback = callback;
        this.proxyService = proxyService;
    }

    /**
     * Each forwarding method ignores the id the guest passes, which is the guest's own job id, and
     * sends the real jobId, the only id the system callback knows.
     */
    @Override
    public void acknowledgeStartMessage(int id, boolean workOngoing) throws RemoteException {
        callback.acknowledgeStartMessage(jobId, workOngoing);
    }

    @Override
    public void acknowledgeStopMessage(int id, boolean workOngoing) throws RemoteException {
        callback.acknowledgeStopMessage(jobId, workOngoing);
    }

    @Override
    public boolean completeWork(int id, int workId) throws RemoteException {
        return callback.completeWork(jobId, workId);
    }

    /**
     * A null item from the system means no work is left, so the job is finished. An exception also
     * finishes the job and returns null to the guest instead of rethrowing.
     */
    @Override
    public JobWorkItem dequeueWork(int id) {
        JobWorkItem workItem = null;
        try {
            workItem = callback.dequeueWork(jobId);
            if (workItem == null) {
                finishJob();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finishJob();
        }
        return workItem;
    }

    @Override
    public void jobFinished(int id, boolean needsReschedule) throws RemoteException {
        callback.jobFinished(jobId, needsReschedule);
    }

    // The calls below came with API 34's user-initiated data transfer jobs; forwarded like the rest.
    @Override
    public void acknowledgeGetTransferredDownloadBytesMessage(int id, int workId, long transferredBytes) throws RemoteException {
        callback.acknowledgeGetTransferredDownloadBytesMessage(jobId, workId, transferredBytes);
    }

    @Override
    public void acknowledgeGetTransferredUploadBytesMessage(int id, int workId, long transferredBytes) throws RemoteException {
        callback.acknowledgeGetTransferredUploadBytesMessage(jobId, workId, transferredBytes);
    }

    @Override
    public void updateEstimatedNetworkBytes(int id, JobWorkItem item, long downloadBytes, long uploadBytes) throws RemoteException {
        callback.updateEstimatedNetworkBytes(jobId, item, downloadBytes, uploadBytes);
    }

    @Override
    public void updateTransferredNetworkBytes(int id, JobWorkItem item, long downloadBytes, long uploadBytes) throws RemoteException {
        callback.updateTransferredNetworkBytes(jobId, item, downloadBytes, uploadBytes);
    }

    @Override
    public void setNotification(int id, int notificationId, android.app.Notification notification, int jobEndNotificationPolicy) throws RemoteException {
        callback.setNotification(jobId, notificationId, notification, jobEndNotificationPolicy);
    }

    /**
     * If asInterface yields null, the job is stopped and finished. A RemoteException from startJob
     * finishes the job and unbinds.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (DebugConfig.loggingEnabled)
            Log.d("JobServiceDelegate", "ComponentName " + name);
        service = IJobService.Stub.asInterface(binder);
        if (service == null) {
            stopAndRelease();
            finishJob();
            return;
        }
        try {
            service.startJob(params);
        } catch (RemoteException e) {
            finishJob();
            proxyService.unbindConnection(this);
            e.printStackTrace();
        }
    }

    /**
     * service is cleared first, so stopAndRelease makes no call into the lost binder before the
     * job is reported finished.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (DebugConfig.loggingEnabled)
            Log.d("onServiceDisconnected", "ComponentName " + name);
        service = null;
        try {
            stopAndRelease();
            finishJob();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stop call goes to the guest only while it is connected, and a RemoteException is only
     * logged. Unbinding happens on every path.
     */
    public void stopAndRelease() {
        if (!stopRequested) {
            stopRequested = true;
        }
        try {
            if (service != null) {
                service.stopJob(params);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        proxyService.unbindConnection(this);
    }

    /**
     * needsReschedule is false, so the system is told not to reschedule. Unbinding sits in finally
     * so it still runs when the report to the system fails.
     */
    public void finishJob() {
        ProxyJobService proxyService = this.proxyService;
        try {
            callback.jobFinished(jobId, false);
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            proxyService.unbindConnection(this);
        }
    }
}
