package app.scale.view;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.danikula.videocache.HttpProxyCacheServer;
import com.flyjingfish.openimagelib.beans.OpenImageDetail;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.ui.bridge.VideoLoadTask;

/**
 * Runs on the main thread once the proxy has data for url: the page gets the cached file when the
 * whole video is in, else the proxy's address. Nothing happens after the bind was torn down.
 */
public final class MethodInvoker implements Runnable {
    public final VideoCacheProxy owner;
    public final HttpProxyCacheServer proxyServer;
    public final String url;
    public final File cacheFile;
    public final WeakReference viewRef;
    public final boolean[] destroyed;
    public final HashMap map;
    public final String uuid;
    public final LifecycleOwner source;
    public final OpenImageDetail item;
    public final VideoLoadTask task;

    public MethodInvoker(VideoCacheProxy owner, HttpProxyCacheServer proxyServer, String url, File cacheFile, WeakReference viewRef,
            boolean[] destroyed, HashMap map, String uuid, LifecycleOwner source, OpenImageDetail item, VideoLoadTask task) {
        this.owner = owner;
        this.proxyServer = proxyServer;
        this.url = url;
        this.cacheFile = cacheFile;
        this.viewRef = viewRef;
        this.destroyed = destroyed;
        this.map = map;
        this.uuid = uuid;
        this.source = source;
        this.item = item;
        this.task = task;
    }

    @Override
    public void run() {
        Object view = viewRef.get();
        if (destroyed[0] || view == null || !map.containsKey(uuid)) {
            return;
        }
        task.setLoading(false);
        CacheResultCallback callback = new CacheResultCallback(destroyed, map, uuid);
        if (cacheFile.exists()) {
            CachedFileLoader loader = CachedFileLoader.INSTANCE;
            loader.executor.submit(new CachedFileLoader.LoadTask(loader, ((Context) view).getApplicationContext(), cacheFile, true, callback));
        } else {
            callback.onTitle(proxyServer.getProxyUrl(url));
        }
    }
}
