// Stand-in for AndroidVideoCache's CacheListener (library not served): told how much of a video the proxy has cached.
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
