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

/**
 * Loads thumbnails for media store URIs with no "video" path segment. Those URIs go to
 * VideoUriLoader.
 */
public final class ThumbnailUriLoader implements ModelLoader {
    public final Context context;

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        return ViewFinder.isMediaUri(uri) && !uri.getPathSegments().contains("video");
    }

    public ThumbnailUriLoader(Context context) {
        // Keeps the application context, not the caller's, so the loader holds no shorter-lived
        // context.
        this.context = context.getApplicationContext();
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        Uri uri = (Uri) obj;
        // Only thumbnail-sized requests are served from the media store.
        if (i == Integer.MIN_VALUE || i2 == Integer.MIN_VALUE || i > 512 || i2 > 384) {
            // Null leaves the request to another loader. Integer.MIN_VALUE means original size,
            // which is never served here. 512x384 is accepted, 513x384 is not.
            return null;
        }
        // The cache key is the URI alone, so the requested size is not part of it.
        UriKey uriKey = new UriKey(uri);
        Context appContext = this.context;
        ThumbnailFetcher.ImageOpener imageOpener = new ThumbnailFetcher.ImageOpener(appContext.getContentResolver());
        return new ModelLoader.LoadData<>(uriKey, ThumbnailFetcher.create(appContext, uri, imageOpener));
    }

    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {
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
