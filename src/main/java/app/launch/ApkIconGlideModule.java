package app.launch;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

import app.file.list.PreviewHolderFactory;

/**
 * Lets Glide load the path of an APK as that app's icon: the launch screen loads an app of the
 * virtual space by its APK path. Declared in the manifest, as the build runs no Glide annotation
 * processor.
 */
public final class ApkIconGlideModule implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Glide's defaults are kept.
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Ahead of Glide's own string loaders, which would read the archive as an image file.
        registry.prepend(String.class, Drawable.class, PreviewHolderFactory.INSTANCE);
    }
}
