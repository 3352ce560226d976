package app.scale.view;

import android.text.TextUtils;

import java.util.Map;

import app.ui.bridge.PageEventBridge;
import app.ui.bridge.PageEventListener;

/**
 * Hands a loaded address to the page kept under uuid, unless the bind was torn down. An empty
 * address closes the page's wait instead.
 */
public final class CacheResultCallback implements PageEventBridge.TitleCallback {
    public final boolean[] destroyed;
    public final Map map;
    public final String uuid;

    public CacheResultCallback(boolean[] destroyed, Map map, String uuid) {
        this.destroyed = destroyed;
        this.map = map;
        this.uuid = uuid;
    }

    @Override
    public void onTitle(String path) {
        if (destroyed[0]) {
            return;
        }
        PageEventListener listener = (PageEventListener) map.get(uuid);
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            listener.onClose();
        } else {
            listener.onTitleChanged(path);
        }
    }
}
