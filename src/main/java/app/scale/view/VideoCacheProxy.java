package app.scale.view;

import app.lifecycle.AppUtils;

import app.ui.bridge.LifecycleBinder;
import app.ui.bridge.VideoLoadTask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.StorageUtils;
import com.flyjingfish.openimagelib.beans.OpenImageDetail;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes video items through a local caching proxy only when the cache manager is the proxy one. Everything
 * else falls through to delegate.
 */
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
    public void bind(ComponentActivity view, LifecycleOwner source, OpenImageDetail item, VideoLoadTask task) {
        // VIDEO items use the video URL; all other items use the image URL.
        String url = item.openImageUrl.getType() == MediaType.VIDEO ? item.openImageUrl.getVideoUrl() : item.openImageUrl.getImageUrl();
        if(item.openImageUrl.getType() == MediaType.VIDEO && CacheFactory.getCacheManager() instanceof ProxyCacheManager){
            Context app = view.getApplicationContext();
            // Executors are keyed by the view's toString(), so binds with an equal string share
            // one pool.
            String fileName = view.toString();
            String url2 = url;
            // The random uuid keys this bind's task in map, and the cleanup paths close the entry
            // under it.
            String uuid = UUID.randomUUID().toString();
            HashMap map = new HashMap<>();
            map.put(uuid, task);
            // One-element array so the lifecycle observer and loader callbacks share one mutable
            // flag.
            boolean[] destroyed = {false};
            WeakReference<ComponentActivity> viewRef = new WeakReference<>(view);
            source.getLifecycle().addObserver(new LifecycleCleanupObserver(destroyed, map, viewRef));
            // The file name is derived from url, so the same url always maps to the same cache
            // file.
            File cacheFile1 = new File(StorageUtils.getIndividualCacheDirectory(app), new AppUtils().md5FileName(url2));
            if(cacheFile1.exists()){
                // Already cached: load the local file instead of going through the proxy
                task.setLoading(false);
                CachedFileLoader loader = CachedFileLoader.INSTANCE;
                loader.executor.submit(new CachedFileLoader.LoadTask(loader, app, cacheFile1, true, new CacheResultCallback(destroyed, map, uuid)));
                return;
            }else if(enabled){
                if (url.startsWith("http")) {
                    if (!url.contains("127.0.0.1") && !url.contains(".m3u8")) {
                        HttpProxyCacheServer proxyServer = ProxyCacheManager.getProxy(app, null);
                        String finalUrl = proxyServer.getProxyUrl(url);
                        // If the proxy returns url unchanged, nothing is proxied and control falls
                        // through to delegate.
                        if (!TextUtils.equals(finalUrl, url)) {
                            CacheProgressListener observer = new CacheProgressListener(url, map, uuid);
                            proxyServer.registerCacheListener(observer, url);
                            task.setLoading(true);
                            MethodInvoker listener = new MethodInvoker(this, proxyServer, url, cacheFile1, viewRef, destroyed, map, uuid, source, item, task);
                            ExecutorService executor = executors.get(fileName);
                            if (executor == null) {
                                executor = Executors.newFixedThreadPool(5);
                                executors.put(fileName, executor);
                            }
                            // Starts empty and is filled later. The same array is passed to
                            // ExecutorLifecycleObserver and to the check task.
                            InputStream[] cacheStreams = new InputStream[1];
                            source.getLifecycle().addObserver(new ExecutorLifecycleObserver(this, cacheStreams, fileName));
                            executor.submit(new CacheCheckTask(0, observer, listener, this, finalUrl, uuid, url, map, executor, proxyServer, cacheStreams));
                            return;
                        }
                    }
                }
            }
        }
        // Reached when nothing was handled above. If delegate is null, nothing is bound.
        LifecycleBinder delegate = this.delegate;
        if (delegate != null) {
            delegate.bind(view, source, item, task);
        }

    }
}
