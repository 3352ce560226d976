/*
 * Executor that runs submitted tasks one at a time, in submission order, on AsyncTask's shared
 * thread pool.
 */
package app.task2;

import android.os.AsyncTask;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public static final Executor executor;
    /**
     * The wrapped task currently handed to the pool. It is null when idle, which lets the next
     * execute start work at once.
     */
    public Runnable active;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    // Runs the next queued task, if any, on the shared pool
    public final synchronized void scheduleNext() {
        // An empty queue sets active to null, marking the executor idle.
        if ((active = tasks.poll()) != null) {
            executor.execute(active);
        }
    }

    @Override // java.util.concurrent.Executor
    public final synchronized void execute(final Runnable command) {
        // Each command is wrapped so that its finally block starts the next task even when the
        // command throws.
        tasks.offer(new Runnable() {
            @Override
            public final void run() {
                try {
                    command.run();
                } finally {
                    scheduleNext();
                }
            }
        });
        // While a task is active, new ones just wait in the queue.
        if (active == null) {
            scheduleNext();
        }
    }

    static {
        executor = AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
