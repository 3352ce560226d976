package dispatch;

import executor.TaskExecutor;

import scheduler.Scheduler;

public interface Dispatcher {
    /**
     * Makes a new Scheduler on each call. Implementations may override this to share one.
     */
    default Scheduler getScheduler() {
        return new Scheduler(getExecutor());
    }
    
    MainExecutor getMainExecutor();
    
    TaskExecutor getExecutor();
    
    default void execute2(Runnable runnable) {
        getExecutor().execute(runnable);
    }
}
