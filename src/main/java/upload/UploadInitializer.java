package upload;

import guard.LockGuard;

import store.EventQueue;

import java.util.concurrent.Executor;

/** At start-up, reschedules the uploads of events left in the queue by an earlier run. */
public final class UploadInitializer {
    public final Executor executor;
    public final EventQueue eventQueue;
    public final UploadScheduler scheduler;
    public final LockGuard guard;

    public UploadInitializer(Executor executor, EventQueue eventQueue, UploadScheduler scheduler, LockGuard guard) {
        this.executor = executor;
        this.eventQueue = eventQueue;
        this.scheduler = scheduler;
        this.guard = guard;
    }
}
