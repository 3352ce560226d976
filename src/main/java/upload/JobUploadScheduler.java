package upload;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import store.EventQueue;

import transport.TransportContext;

/** Schedules uploads of the queued events through the platform JobScheduler. */
public final class JobUploadScheduler implements UploadScheduler {
    /** The job service that runs the upload; the manifest declares none yet, so scheduling fails until it does. */
    public static final String UPLOAD_SERVICE = "upload.UploadJobService";
    public final Context context;
    public final EventQueue eventQueue;
    public final UploadConfig config;

    public JobUploadScheduler(Context context, EventQueue eventQueue, UploadConfig config) {
        this.context = context;
        this.eventQueue = eventQueue;
        this.config = config;
    }

    @Override
    public void schedule(TransportContext transportContext, int attemptNumber) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        String backendName = transportContext.backendName();
        // One job per backend: a job still waiting for this backend uploads the new events too.
        int jobId = backendName.hashCode();
        if (jobScheduler.getPendingJob(jobId) != null || !eventQueue.hasPendingEventsFor(transportContext)) {
            return;
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putString("backendName", backendName);
        extras.putInt("attemptNumber", attemptNumber);
        // Each retry waits twice as long as the one before, but never longer than maxDelayMillis.
        int doublings = Math.min(Math.max(attemptNumber - 1, 0), 30);
        long delay = Math.min(config.delayMillis << doublings, config.maxDelayMillis);
        jobScheduler.schedule(new JobInfo.Builder(jobId, new ComponentName(context.getPackageName(), UPLOAD_SERVICE))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setMinimumLatency(delay)
                .setExtras(extras)
                .build());
    }
}
