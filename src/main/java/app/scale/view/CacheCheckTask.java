package app.scale.view;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

/**
 * Runs on the bind's executor. Opens the proxy address once (so the proxy starts fetching) and
 * reads a chunk; when the proxy reports data or has the whole video, the page is told on the main
 * thread. Otherwise CacheRetryTask checks again shortly.
 */
public final class CacheCheckTask implements Runnable {
    /** How much is read per check to keep the proxy fetching. */
    private static final int CHUNK = 64 * 1024;

    public final int retries;
    public final CacheProgressListener observer;
    public final MethodInvoker listener;
    public final VideoCacheProxy owner;
    public final String proxyUrl;
    public final String uuid;
    public final String url;
    public final HashMap map;
    public final ExecutorService executor;
    public final HttpProxyCacheServer proxyServer;
    public final InputStream[] streams;

    public CacheCheckTask(int retries, CacheProgressListener observer, MethodInvoker listener, VideoCacheProxy owner, String proxyUrl,
            String uuid, String url, HashMap map, ExecutorService executor, HttpProxyCacheServer proxyServer, InputStream[] streams) {
        this.retries = retries;
        this.observer = observer;
        this.listener = listener;
        this.owner = owner;
        this.proxyUrl = proxyUrl;
        this.uuid = uuid;
        this.url = url;
        this.map = map;
        this.executor = executor;
        this.proxyServer = proxyServer;
        this.streams = streams;
    }

    @Override
    public void run() {
        // A torn-down bind has emptied the map.
        if (!map.containsKey(uuid)) {
            return;
        }
        try {
            if (streams[0] == null) {
                streams[0] = new URL(proxyUrl).openStream();
            }
            streams[0].read(new byte[CHUNK]);
        } catch (IOException e) {
            // The proxy cannot be reached: the page's wait ends and the bind's map is cleared.
            owner.handler.post(new DispatchTask(map, 0, uuid));
            return;
        }
        if (proxyServer.isCached(url) || observer.percentsAvailable > 0) {
            owner.handler.post(listener);
        } else {
            // Same string order as CacheRetryTask's parameters: key (uuid), then the proxy address, then the URL.
            owner.handler.post(new CacheRetryTask(retries, observer, listener, owner, uuid, proxyUrl, url, map, executor, proxyServer, streams));
        }
    }
}
