// Stand-in for the URL loader of the web-view helper library the app's merged runnables come from (library not served).
package web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

/** Loads pages into one WebView; calls from other threads go through the main-thread handler. */
public final class ReloadHelper {
    public final WebView reloader;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReloadHelper(WebView webView) {
        this.reloader = webView;
    }
}
