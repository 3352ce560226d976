package dispatch;

import android.os.Handler;
import android.os.Looper;

import executor.TaskExecutor;

import scheduler.Scheduler;

import java.util.concurrent.Executor;

public final class DefaultDispatcher implements Dispatcher {
    
    public final TaskExecutor executor;
    public final Scheduler scheduler;
    public final Handler mainHandler;
    public final MainExecutor mainExecutor;
    
    public DefaultDispatcher(Executor executor) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        // mainHandler is assigned before this instance is handed out here.
        this.mainExecutor = new MainExecutor(this);
        this.executor = new TaskExecutor(executor);
        // Must follow the executor assignment, or the Scheduler would wrap null.
        this.scheduler = new Scheduler(this.executor);
    }

    @Override
    public final Scheduler getScheduler() {
        return scheduler;
    }

    @Override
    public final MainExecutor getMainExecutor() {
        return mainExecutor;
    }

    @Override
    public final TaskExecutor getExecutor() {
        return executor;
    }
    
}
