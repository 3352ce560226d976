// Stand-in for GSYVideoPlayer's ProxyCacheManager (library not served): caching through AndroidVideoCache's loopback proxy.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

public class ProxyCacheManager implements ICacheManager {
    private static HttpProxyCacheServer proxy;
    private static File proxyDir;

    /** One proxy per cache directory (null for the default one); a new directory replaces it. */
    public static synchronized HttpProxyCacheServer getProxy(Context context, File cacheDir) {
        if (proxy == null || (cacheDir != null && !cacheDir.equals(proxyDir))) {
            proxy = new HttpProxyCacheServer(context.getApplicationContext(), cacheDir);
            proxyDir = cacheDir;
        }
        return proxy;
    }
}
