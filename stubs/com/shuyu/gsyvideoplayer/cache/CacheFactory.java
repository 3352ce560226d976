// Stand-in for GSYVideoPlayer's CacheFactory (library not served): picks the cache manager players use.
package com.shuyu.gsyvideoplayer.cache;

public final class CacheFactory {
    private static final ICacheManager cacheManager = new ProxyCacheManager();

    private CacheFactory() {
    }

    public static synchronized ICacheManager getCacheManager() {
        return cacheManager;
    }
}
