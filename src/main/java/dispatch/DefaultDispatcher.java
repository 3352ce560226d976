/*
 * Wraps the given executor in a SerialExecutor so tasks run one at a time in submission order,
 * builds one coroutine dispatcher over it that every getScheduler call returns instead of a new
 * one, and holds a main-looper Handler and a MainExecutor given this dispatcher.
 */
package dispatch;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import java.util.concurrent.Executor;

public final class DefaultDispatcher implements Dispatcher {
    
    public final SerialExecutor executor;
    public final CoroutineDispatcher scheduler;
    public final Handler mainHandler;
    public final MainExecutor mainExecutor;
    
    public DefaultDispatcher(Executor executor) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.mainExecutor = new MainExecutor(this);
        this.executor = new SerialExecutor(executor);
        // Must follow the executor assignment, or the dispatcher would wrap null.
        this.scheduler = ExecutorsKt.from(this.executor);
    }

    @Override
    public final CoroutineDispatcher getScheduler() {
        return scheduler;
    }

    @Override
    public final MainExecutor getMainExecutor() {
        return mainExecutor;
    }

    @Override
    public final SerialExecutor getExecutor() {
        return executor;
    }
    
}
