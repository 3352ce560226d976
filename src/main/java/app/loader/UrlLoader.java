/*
 * Adapts java.net.URL models by wrapping each in a GlideUrl and handing it to whatever loader the
 * registry supplies for GlideUrl to InputStream. The factory resolves that delegate at build time
 * through the MultiModelLoaderFactory, so URL loading follows the GlideUrl loader registered
 * there.
 */
package app.loader;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class UrlLoader implements ModelLoader {
    public final ModelLoader<GlideUrl, InputStream> urlLoader;

    public static final class Factory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public final void teardown() {
            // Nothing is held beyond the loaders' own fields.
        }

        @Override
        public final ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            // The registry is asked for the GlideUrl loader each time build runs.
            return new UrlLoader(multiModelLoaderFactory.build(GlideUrl.class, InputStream.class));
        }
    }

    public UrlLoader(ModelLoader<GlideUrl, InputStream> modelLoader) {
        this.urlLoader = modelLoader;
    }

    @Override
    public final boolean handles(Object obj) {
        URL url = (URL) obj;
        // Every URL is accepted; the cast only enforces the model type.
        return true;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        // Width, height and options pass through unchanged, so the delegate's own size handling
        // and timeout option apply.
        return this.urlLoader.buildLoadData(new GlideUrl((URL) obj), i, i2, options);
    }
}
