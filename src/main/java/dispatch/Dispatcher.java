package dispatch;

import androidx.work.impl.utils.SerialExecutor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public interface Dispatcher {
    /**
     * Makes a new dispatcher over the executor on each call. Implementations may override this to share one.
     */
    default CoroutineDispatcher getScheduler() {
        return ExecutorsKt.from(getExecutor());
    }
    
    MainExecutor getMainExecutor();
    
    SerialExecutor getExecutor();
    
    default void execute2(Runnable runnable) {
        getExecutor().execute(runnable);
    }
}
