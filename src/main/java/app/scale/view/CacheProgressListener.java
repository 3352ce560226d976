package app.scale.view;

import com.danikula.videocache.CacheListener;

import java.io.File;
import java.util.HashMap;

/**
 * Keeps how much of one URL the proxy has cached, for CacheCheckTask to read. The map and uuid are
 * the bind's, so progress stops counting once the bind is torn down.
 */
public final class CacheProgressListener implements CacheListener {
    public final String url;
    public final HashMap map;
    public final String uuid;
    public volatile int percentsAvailable;

    public CacheProgressListener(String url, HashMap map, String uuid) {
        this.url = url;
        this.map = map;
        this.uuid = uuid;
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        if (this.url.equals(url) && this.map.containsKey(this.uuid)) {
            this.percentsAvailable = percentsAvailable;
        }
    }
}
