/*
 * Turns a GlideUrl model into load data whose fetcher streams the URL over HTTP, with the read
 * timeout taken from the request options. The Factory owns one ModelCache and hands that same
 * instance to every loader it builds. Equal URLs seen by any of those loaders are therefore
 * collapsed onto the first instance stored.
 */
package app.loader;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class HttpUrlLoader implements ModelLoader {
    /**
     * Memory-only option giving the fetcher timeout in milliseconds; requests that never set it
     * get 2500.
     */
    public static final Option<Integer> TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public static final class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        @Override
        public final void teardown() {
            // Nothing is held beyond the loaders' own fields.
        }

        /**
         * Created once per factory and passed to every loader from build, so a cache hit in one
         * loader can come from a URL seen by another.
         */
        public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>();

        @Override
        public final ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new HttpUrlLoader(this.modelCache);
        }
    }

    public HttpUrlLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final boolean handles(Object obj) {
        // Every model is accepted; buildLoadData casts to GlideUrl, so any other model type would
        // fail there with ClassCastException.
        return true;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        GlideUrl glideUrl = (GlideUrl) obj;
        // With a null cache no deduplication happens and the incoming URL is used as is.
        if (this.modelCache != null) {
            // Width and height are fixed at 0, so entries are keyed by URL alone whatever size the
            // request asked for.
            GlideUrl glideUrl2 = this.modelCache.get(glideUrl, 0, 0);
            if (glideUrl2 == null) {
                // On first sighting the URL is stored as its own canonical instance; later equal
                // URLs are swapped for it.
                this.modelCache.put(glideUrl, 0, 0, glideUrl);
            } else {
                glideUrl = glideUrl2;
            }
        }
        // The canonical URL is both the load key and the fetcher's source.
        return new ModelLoader.LoadData<>(glideUrl, new HttpUrlFetcher(glideUrl, ((Integer) options.get(TIMEOUT)).intValue()));
    }
}
