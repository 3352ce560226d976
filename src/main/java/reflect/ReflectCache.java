package reflect;

import android.content.res.AssetManager;

import app.config.DebugConfig;

import java.lang.reflect.Constructor;

/** Hidden AssetManager members used to load a guest APK's resources, looked up once. */
public final class ReflectCache {
    /** The no-argument AssetManager constructor (hidden). */
    public static final kotlin.Lazy assetManagerConstructor = kotlin.LazyKt.lazy(() -> {
        try {
            Constructor<AssetManager> constructor = AssetManager.class.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor;
        } catch (NoSuchMethodException e) {
            return null;
        }
    });

    /** AssetManager.addAssetPath(String), which returns the new asset cookie (0 on failure). */
    public static final kotlin.Lazy addAssetPathMethod = kotlin.LazyKt.lazy(() -> DebugConfig.findMethod(AssetManager.class, "addAssetPath", String.class));

    private ReflectCache() {
    }
}
