package app.loader;

import android.content.Context;
import android.net.Uri;

import core.ViewFinder;

import java.io.InputStream;

import load.Options;

import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

import signature.UriKey;

import thumbnail.ThumbnailFetcher;

import video.DurationOption;

/**
 * Loads thumbnails for media store URIs that have a "video" path segment. ThumbnailUriLoader takes
 * the others.
 */
public final class VideoUriLoader implements ModelLoader {
    public final Context context;

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        if (ViewFinder.isMediaUri(uri)) {
            if (uri.getPathSegments().contains("video")) {
                return true;
            }
        }
        return false;
    }

    public VideoUriLoader(Context context) {
        // Keeps the application context, not the caller's.
        this.context = context.getApplicationContext();
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        Uri uri = (Uri) obj;
        // Only thumbnail-sized requests for the default frame are served from the media store.
        if (i != Integer.MIN_VALUE) {
            // Same bounds as images: width at most 512, height at most 384, and neither is
            // Integer.MIN_VALUE.
            if (i2 != Integer.MIN_VALUE && i <= 512 && i2 <= 384) {
                Long l = (Long) options.get(DurationOption.DURATION);
                // A missing option counts as not the default. Any value other than exactly -1
                // returns null so another loader handles the frame.
                if (l != null && l.longValue() == -1) {
                    // The cache key is the URI alone, so size and frame are not part of it.
                    UriKey uriKey = new UriKey(uri);
                    Context appContext = this.context;
                    ThumbnailFetcher.VideoOpener videoOpener = new ThumbnailFetcher.VideoOpener(appContext.getContentResolver());
                    return new ModelLoader.LoadData<>(uriKey, ThumbnailFetcher.create(appContext, uri, videoOpener));
                }
            }
        }
        return null;
    }

    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {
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
