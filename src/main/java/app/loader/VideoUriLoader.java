/*
 * Serves small, default-frame video requests for media store URIs from the platform's thumbnail
 * store. handles accepts only media store URIs with a "video" path segment. buildLoadData then
 * returns null for anything of original size, too large, or asking for a specific frame, so other
 * loaders handle those. Each loader keeps the application context derived from its factory's
 * context.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import java.io.InputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

public final class VideoUriLoader implements ModelLoader {
    public final Context context;

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        if (MediaStoreUtil.isMediaStoreUri(uri)) {
            // ThumbnailUriLoader accepts the same media store URIs only when this segment is
            // absent, so the two loaders split them with no overlap.
            if (uri.getPathSegments().contains("video")) {
                return true;
            }
        }
        return false;
    }

    public VideoUriLoader(Context context) {
        // Only the application context is kept, not the context passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        Uri uri = (Uri) obj;
        // Only thumbnail-sized requests for the default frame are served from the media store.
        if (i != Integer.MIN_VALUE) {
            // Both sides must be set and within 512 by 384; for example 320x240 passes, while
            // 320x400 fails on height.
            if (i2 != Integer.MIN_VALUE && i <= 512 && i2 <= 384) {
                Long l = (Long) options.get(VideoDecoder.TARGET_FRAME);
                // Any other frame value, or no value at all, falls through to the null return.
                if (l != null && l.longValue() == -1) {
                    ObjectKey uriKey = new ObjectKey(uri);
                    Context appContext = this.context;
                    return new ModelLoader.LoadData<>(uriKey, ThumbFetcher.buildVideoFetcher(appContext, uri));
                }
            }
        }
        // Returning null declines the request so later registered loaders can try it.
        return null;
    }

    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public final void teardown() {
            // Nothing is held beyond the loaders' own fields.
        }

        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new VideoUriLoader(this.context);
        }
    }
}
