package loader;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.flyjingfish.openimagelib.listener.OnDownloadMediaListener;

import java.util.HashMap;

/**
 * Ties one media download to the screen that asked for it: once that screen is destroyed, its
 * pending listeners are dropped so a late result reaches nobody.
 */
public final class CacheRequest implements LifecycleEventObserver {
    public final HashMap<String, OnDownloadMediaListener> jobs;
    public final String model;

    public CacheRequest(HashMap<String, OnDownloadMediaListener> jobs, String model) {
        this.jobs = jobs;
        this.model = model;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            jobs.clear();
            source.getLifecycle().removeObserver(this);
        }
    }
}
