/*
 * Serves small image requests for media store content URIs from the platform's thumbnail store,
 * leaving video URIs to other loaders. handles filters by URI shape, then buildLoadData turns away
 * unsuitable sizes by returning null, which lets other registered loaders take the request. The
 * Factory keeps the context it was given, and each loader it builds narrows that to the
 * application context.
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

public final class ThumbnailUriLoader implements ModelLoader {
    public final Context context;

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        // A URI with a "video" path segment is excluded, which is the exact complement of
        // VideoUriLoader's check on the same kind of URI.
        return MediaStoreUtil.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
    }

    public ThumbnailUriLoader(Context context) {
        // Only the application context is kept, not the context passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        Uri uri = (Uri) obj;
        // Only thumbnail-sized requests are served from the media store.
        if (i == Integer.MIN_VALUE || i2 == Integer.MIN_VALUE || i > 512 || i2 > 384) {
            // Integer.MIN_VALUE marks an original-size request and is refused; for example 600x300
            // fails on width above 512, while 512x384 passes.
            return null;
        }
        // The key depends on the URI alone, not on the requested width or height.
        ObjectKey uriKey = new ObjectKey(uri);
        Context appContext = this.context;
        return new ModelLoader.LoadData<>(uriKey, ThumbFetcher.buildImageFetcher(appContext, uri));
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
            return new ThumbnailUriLoader(this.context);
        }
    }
}
