/*
 * Re-checks whether a pending request's key is still in a shared map. While the key is present, it
 * schedules another round through SubmitTask and CacheCheckTask with a higher retry count. Once
 * the count has reached 10, it gives up: it closes the stored entry and clears the whole map. If
 * the key is gone when it runs, it does nothing.
 */
package app.scale.view;

import app.ui.bridge.PageEventListener;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class CacheRetryTask implements Runnable{
    public final Map cache;
    public final String key;
    public final Runnable listener;
    public final int retries;
    public final v5.a_2 observer;

    public CacheRetryTask(int retries, CacheProgressListener observer, MethodInvoker listener, VideoCacheProxy owner, String fileName, String url, String finalUrl, HashMap cache, ExecutorService executor, v5.d_2 proxyServer, InputStream[] cacheStreams) {
        this.owner = owner;
        this.cache = cache;
        this.key = fileName;
        this.retries = retries;
        this.executor = executor;
        this.proxyKey = url;
        this.fileName = finalUrl;
        this.streams = cacheStreams;
        this.listener = listener;
        this.callback = proxyServer;
        this.observer = observer;
    }

    public final VideoCacheProxy owner;
    public final ExecutorService executor;
    public final String proxyKey;
    public final String fileName;
    public final InputStream[] streams;
    public final v5.d_2 callback;


    @Override
    public void run(){
        // An absent key means the request was already removed, so no further round is scheduled.
        if(cache.containsKey(key)){
            // Check again every 200 ms while the request is pending, at most 10 times
            if(retries < 10){
                // The strings are passed reordered, so CacheCheckTask receives this task's
                // proxyKey, key and fileName in that order. With retries at 9, one more round is
                // posted carrying 10; a task built with 10 takes the else branch.
                owner.handler.postDelayed(new SubmitTask(retries + 1, (CacheProgressListener) observer, (MethodInvoker) listener, owner, proxyKey, fileName, key, (HashMap) cache, executor, callback, streams), 200);
            }else{
                PageEventListener destroyListener = (PageEventListener) cache.get(key);
                if(destroyListener != null){
                    destroyListener.onClose();
                }
                cache.clear();
            }
        }
    }
}
