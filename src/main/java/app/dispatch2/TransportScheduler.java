/*
 * Accepts events for a transport context and hands each one to the executor as a kind 0
 * DispatchTask. schedule() therefore returns before the backend lookup, persistence and upload
 * scheduling take place on the executor. The fields are read by that task and by the
 * EventCursorMapper it runs.
 */
package app.dispatch2;

import transport.TransportContext;
import transport.TransportEvent;
import transport.TransportRuntime;

import backend.BackendRegistry;

import guard.LockGuard;

import store.EventQueue;

import upload.UploadScheduler;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import session.ScheduleCallback;

public final class TransportScheduler implements EventScheduler {
    /**
     * Warnings from the DispatchTask kind 0 branch go to this logger, which is named after
     * TransportRuntime.
     */
    public static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());
    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final UploadScheduler uploadScheduler;
    public final EventQueue eventQueue;
    public final LockGuard guard;

    public TransportScheduler(Executor executor, BackendRegistry backendRegistry, UploadScheduler uploadScheduler, EventQueue eventQueue, LockGuard guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.uploadScheduler = uploadScheduler;
        this.eventQueue = eventQueue;
        this.guard = guard;
    }

    @Override
    public final void schedule(TransportContext transportContext, TransportEvent event, ScheduleCallback callback) {
        // The callback is passed as argument and the event as extra, matching the casts in
        // DispatchTask.
        DispatchTask dispatchTask = new DispatchTask(this, transportContext, callback, event, 0);
        this.executor.execute(dispatchTask);
    }
}
