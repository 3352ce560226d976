package loader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.listener.OnDownloadMediaListener;

import java.io.File;
import java.util.HashMap;

/**
 * Receives the downloaded file from Glide and tells the listener stored under requestId. The
 * listener is taken out of the map first, so it hears one result at most, and none once the
 * screen's CacheRequest has cleared the map.
 */
public final class LoadCallback extends CustomTarget<File> {
    public final HashMap<String, OnDownloadMediaListener> jobs;
    public final String requestId;
    public final Context context;
    public final OpenImageUrl item;

    public LoadCallback(HashMap<String, OnDownloadMediaListener> jobs, String requestId, Context context, OpenImageUrl item) {
        this.jobs = jobs;
        this.requestId = requestId;
        this.context = context;
        this.item = item;
    }

    @Override
    public void onResourceReady(File resource, Transition<? super File> transition) {
        OnDownloadMediaListener listener = jobs.remove(requestId);
        if (listener != null) {
            listener.onDownloadSuccess(resource.getAbsolutePath());
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        OnDownloadMediaListener listener = jobs.remove(requestId);
        if (listener != null) {
            listener.onDownloadFailed();
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
