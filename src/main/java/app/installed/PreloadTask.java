/*
 * Runnable that branches on kind. Kind 0 reads the plugin cache's value, and every other kind
 * returns immediately.
 */
package app.installed;

import app.plugin.PluginInfoCache;

import com.ixbevia.cat.system.demo.ui.act.SplashActivity;

import java.util.Map;

/** Forces the plugin cache to be loaded when {@link #kind} is 0. */
public final class PreloadTask implements Runnable {
    public final int kind;

    public PreloadTask(int kind) {
        this.kind = kind;
    }

    private final void noop() {}

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                int flag = SplashActivity.DEFAULT_FLAG;
                // The value is cast to Map, so a value of any other type throws ClassCastException
                // on the thread running this task.
                Map map = (Map) PluginInfoCache.pluginCache.getValue();
                return;
            }
            default:
                return;
        }
    }
}
