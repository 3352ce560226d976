// Stand-in for WorkManager's CoroutineWorker (work-runtime-ktx, served, but its job and future, which a merged runnable reaches as e and f, are private there).
package androidx.work;

import android.content.Context;

import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

/** A worker whose work runs on the background executor; cancelling its future cancels its job. */
public abstract class CoroutineWorker extends ListenableWorker {
    /** The work's result. */
    public final SettableFuture<ListenableWorker.Result> f = SettableFuture.create();
    /** The work's job; cancelled when the result future is. */
    public final CompletableJob e = JobKt.Job(null);

    public CoroutineWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public abstract ListenableWorker.Result doWork() throws Exception;

    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        getBackgroundExecutor().execute(() -> {
            try {
                f.set(doWork());
            } catch (Throwable t) {
                f.setException(t);
            }
        });
        return f;
    }
}
