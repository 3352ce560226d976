// Stand-in for WorkManager's RemoteCoroutineWorker (work-multiprocess, not served), with the members a merged runnable uses.
package androidx.work.multiprocess;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

/** A worker meant for a remote process; its work runs on the background executor, and cancelling its future cancels its job. */
public abstract class RemoteCoroutineWorker extends ListenableWorker {
    /** The work's result. */
    public final SettableFuture<ListenableWorker.Result> j = SettableFuture.create();
    /** The work's job; cancelled when the result future is. */
    public final CompletableJob i = JobKt.Job(null);

    public RemoteCoroutineWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public abstract ListenableWorker.Result doRemoteWork() throws Exception;

    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        getBackgroundExecutor().execute(() -> {
            try {
                j.set(doRemoteWork());
            } catch (Throwable t) {
                j.setException(t);
            }
        });
        return j;
    }
}
