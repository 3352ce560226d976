/*
 * Bridges a delayed retry back onto a worker pool: run only submits a new CacheCheckTask with the
 * same retry count and the same shared objects. CacheRetryTask posts this through the owner's
 * main-looper handler and raises the count itself, so it is not raised here.
 */
package app.scale.view;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class SubmitTask implements Runnable{
    public final Map cache;

    public SubmitTask(int retries, CacheProgressListener observer, MethodInvoker listener, VideoCacheProxy owner, String fileName, String url, String finalUrl, HashMap cache, ExecutorService executor, v5.d_2 proxyServer, InputStream[] cacheStreams) {
        this.owner = owner;
        this.executor = executor;
        this.key = fileName;
        this.fileName = finalUrl;
        this.streams = cacheStreams;
        this.listener = listener;
        this.callback = proxyServer;
        this.observer = observer;
        this.proxyKey = url;
        this.cache = cache;
        this.retries = retries;
    }

    public final VideoCacheProxy owner;
    public final ExecutorService executor;
    public final String proxyKey;
    public final String fileName;
    public final InputStream[] streams;
    public final Runnable listener;
    public final int retries;
    public final v5.d_2 callback;
    public final v5.a_2 observer;

    @Override
    public void run(){
        // The strings go on as key, fileName and proxyKey. For a task posted by CacheRetryTask,
        // these are that task's proxyKey, key and fileName.
        executor.submit(new CacheCheckTask(retries, (CacheProgressListener) observer, (MethodInvoker) listener, owner, key, fileName, proxyKey, (HashMap) cache, executor, callback, streams));
    }

    public final String key;
}
