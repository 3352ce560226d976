package app.file.list;

import com.ixbevia.cat.system.demo.R;

import app.loader.Loader;
import app.loader.LoaderFactory;
import app.loader.LoaderRegistry;
import app.ui.bridge.Countable;

/**
 * Single shared instance used as the preview's holder factory. count returns a view id, not an
 * item count.
 */
public final class PreviewHolderFactory implements LoaderFactory, Countable {

    public static final PreviewHolderFactory INSTANCE;

    @Override
    public Loader build(LoaderRegistry registry) {
        return new ApkFileLoaderFactory();
    }

    @Override
    public int count() {
        return R.id.pw_1;
    }

    static {

        INSTANCE = new PreviewHolderFactory();
    }
}
