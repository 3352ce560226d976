/*
 * A single shared factory, set as the gallery's holder factory when file rows open a photo or
 * video preview. As a Glide ModelLoaderFactory it builds an ApkFileLoaderFactory for String
 * models, and as a Countable it reports the pw_1 view ID.
 */
package app.file.list;

import com.ixbevia.cat.system.demo.R;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import app.ui.bridge.Countable;

public final class PreviewHolderFactory implements ModelLoaderFactory<String, Drawable>, Countable {

    /**
     * Created once in the static initializer and shared by every gallery opened from file rows.
     */
    public static final PreviewHolderFactory INSTANCE;

    @Override
    public ModelLoader<String, Drawable> build(MultiModelLoaderFactory registry) {
        return new ApkFileLoaderFactory();
    }

    @Override
    public void teardown() {
        // The factory holds nothing to release.
    }

    @Override
    public int count() {
        return R.id.pw_1;
    }

    static {

        INSTANCE = new PreviewHolderFactory();
    }
}
