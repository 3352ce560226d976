// Stand-in for Calligraphy's typeface cache (io.github.inflationx.calligraphy3.TypefaceUtils): the library is not served.
package io.github.inflationx.calligraphy3;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/** Loads font files from the assets once and keeps them by path. */
public final class TypefaceUtils {
    private static final Map<String, Typeface> cache = new HashMap<>();

    private TypefaceUtils() {
    }

    /** The typeface at the asset path, or null when it cannot be loaded. */
    public static Typeface load(AssetManager assets, String filePath) {
        synchronized (cache) {
            if (cache.containsKey(filePath)) {
                return cache.get(filePath);
            }
            Typeface typeface = null;
            try {
                typeface = Typeface.createFromAsset(assets, filePath);
            } catch (RuntimeException e) {
                // A missing or broken font file: callers fall back to the default typeface.
            }
            cache.put(filePath, typeface);
            return typeface;
        }
    }
}
