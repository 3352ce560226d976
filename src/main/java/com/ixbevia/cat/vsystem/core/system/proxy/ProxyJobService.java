package com.ixbevia.cat.vsystem.core.system.proxy;

import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.core.AccountManagerHolder;

import com.ixbevia.cat.vsystem.core.system.entity.job.JobConfig;
import com.ixbevia.cat.vsystem.core.system.entity.job.JobId;

import java.util.HashMap;

import job.proxy.JobServiceBinder;
import job.proxy.JobServiceDelegate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

/**
 * The host JobService that every guest job is scheduled against. The real scheduler binds here;
 * JobServiceBinder maps each host job to its guest job, and this service binds the guest's own
 * JobService (through its stub service) with a JobServiceDelegate as the connection.
 */
public final class ProxyJobService extends Service {

    /** Host job id -> the delegate running it. */
    public final HashMap<Integer, JobServiceDelegate> connections = new HashMap<>();
    public final Lazy<Object> serviceHolder = LazyKt.lazy(() -> getSystemService(JobScheduler.class));

    @Override
    public final IBinder onBind(Intent intent) {
        return new JobServiceBinder(this);
    }

    /** Tells the real scheduler the job started and is already over, with nothing to reschedule. */
    public final void acknowledgeAndFinish(IJobCallback callback, int jobId) {
        if (callback == null) {
            return;
        }
        try {
            callback.acknowledgeStartMessage(jobId, false);
            callback.jobFinished(jobId, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /** Binds the guest JobService of the job for its user; false when it cannot be bound. */
    public final boolean bindJobService(JobServiceDelegate delegate, Pair<JobId, JobConfig> job) {
        JobId id = job.getFirst();
        Intent target = new Intent();
        target.setClassName(id.packageName, job.getSecond().className);
        try {
            Intent stub = AccountManagerHolder.activityManager.getService().getBroadcastIntent(target, null, id.userId);
            return stub != null && bindService(stub, delegate, Context.BIND_AUTO_CREATE);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public final void unbindConnection(JobServiceDelegate delegate) {
        synchronized (connections) {
            if (connections.get(delegate.jobId) == delegate) {
                connections.remove(delegate.jobId);
            }
        }
        try {
            unbindService(delegate);
        } catch (Throwable ignored) {
            // Never bound, or already unbound.
        }
    }
}
