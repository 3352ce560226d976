/*
 * Tears down the per-key worker pool when the observed lifecycle is destroyed. If the shared
 * one-element array holds a stream, closing it is queued on that pool and the pool is shut down
 * gracefully; otherwise the pool is stopped at once. Either way, the key leaves the owner's map
 * and the observer unregisters, so this runs once.
 */
package app.scale.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorLifecycleObserver implements LifecycleEventObserver{
    public final String key;
    public final VideoCacheProxy owner;
    public final InputStream[] streams;

    public ExecutorLifecycleObserver(VideoCacheProxy owner, InputStream[] streams, String key) {
        this.owner = owner;
        this.streams = streams;
        this.key = key;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            InputStream cache = streams[0];
            if(cache != null){
                // Close the open stream off the main thread, then shut the executor down
                ExecutorService destroyExecutor = owner.executors.get(key);
                if (destroyExecutor == null) {
                    // A pool is created here only so the close has a thread to run on.
                    destroyExecutor = Executors.newFixedThreadPool(5);
                    owner.executors.put(key, destroyExecutor);
                }
                destroyExecutor.submit(new TaskRunnable(this, cache, key, 0));
                // shutdown() still lets the queued close task run. Because the key is removed just
                // below, that task's own lookup may then find no pool.
                destroyExecutor.shutdown();
            }else {
                ExecutorService destroyExecutor = owner.executors.get(key);
                if (destroyExecutor != null) {
                    destroyExecutor.shutdownNow();
                }
            }
            owner.executors.remove(key);
            source.getLifecycle().removeObserver(this);
        }
    }
}
