/*
 * Binds a media item to a view. Video items are handled here when l8.a_2.d() is an l8.c_2;
 * everything else goes to an optional delegate. A cached file is loaded directly. An http(s) URL
 * that the proxy rewrites is handed to CacheCheckTask on a per-view pool. On destroy, lifecycle
 * observers on the source set the shared flag, clear the request map and weak reference, and shut
 * the pool down.
 */
package app.scale.view;

import J5.ImageItem;

import app.lifecycle.AppUtils;

import app.ui.bridge.LifecycleBinder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class VideoCacheProxy implements LifecycleBinder {

    public static volatile VideoCacheProxy instance;

    public final HashMap<String, ExecutorService> executors = new HashMap<>();
    public final boolean enabled = true;
    public final Handler handler;
    public LifecycleBinder delegate;

    public VideoCacheProxy(){
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void bind(S0.g_2 view, LifecycleOwner source, ImageItem item, J5.x_2 task) {
        // Video items take their URL from T(), and other items from W().
        String url = item.a.S() == M5.b_2.VIDEO ? item.a.T() : item.a.W();
        if(item.a.S() == M5.b_2.VIDEO && l8.a_2.d() instanceof l8.c_2){
            Context app = view.getApplicationContext();
            // The view's toString() keys the worker pool, so all items bound for the same view
            // share one pool.
            String fileName = view.toString();
            String url2 = url;
            String uuid = UUID.randomUUID().toString();
            HashMap map = new HashMap<>();
            map.put(uuid, task);
            // The one-element array and the map are shared with the observer and later callbacks,
            // so each sees the destroy flag and the cleared map.
            boolean[] destroyed = {false};
            WeakReference<S0.g_2> viewRef = new WeakReference<>(view);
            source.getLifecycle().addObserver(new LifecycleCleanupObserver(destroyed, map, viewRef));
            // The file name depends only on the URL, so the same URL maps to the same cache file
            // for any view.
            File cacheFile1 = new File(v5.n_2.a(app), new AppUtils().md5FileName(url2));
            if(cacheFile1.exists()){
                // Already cached: load the local file instead of going through the proxy
                task.d(false);
                O5.e_2 loader = O5.e_2.INSTANCE;
                loader.a.submit(new O5.d_2(loader, app, cacheFile1, true, new F1.C_2(destroyed, map, uuid)));
                return;
            }else if(enabled){
                if (url.startsWith("http")) {
                    if (!url.contains("127.0.0.1") && !url.contains(".m3u8")) {
                        v5.d_2 proxyServer = l8.c_2.b(app, null);
                        String finalUrl = proxyServer.c(url);
                        // If the proxy returns the URL unchanged, the request falls through to the
                        // delegate instead.
                        if (!TextUtils.equals(finalUrl, url)) {
                            CacheProgressListener observer = new CacheProgressListener(url, map, uuid);
                            proxyServer.e(observer, url);
                            task.d(true);
                            MethodInvoker listener = new MethodInvoker(this, proxyServer, url, cacheFile1, viewRef, destroyed, map, uuid, source, item, task);
                            ExecutorService executor = executors.get(fileName);
                            if (executor == null) {
                                executor = Executors.newFixedThreadPool(5);
                                executors.put(fileName, executor);
                            }
                            // ExecutorLifecycleObserver checks this single slot on destroy: a
                            // non-null stream is closed before the pool stops.
                            InputStream[] cacheStreams = new InputStream[1];
                            source.getLifecycle().addObserver(new ExecutorLifecycleObserver(this, cacheStreams, fileName));
                            // The first check starts with a retry count of 0.
                            executor.submit(new CacheCheckTask(0, observer, listener, this, finalUrl, uuid, url, map, executor, proxyServer, cacheStreams));
                            return;
                        }
                    }
                }
            }
        }
        // Reached for non-video items, for other l8 states and for video URLs that take neither
        // path above. With a null delegate the call does nothing.
        LifecycleBinder delegate = this.delegate;
        if (delegate != null) {
            delegate.bind(view, source, item, task);
        }

    }
}
