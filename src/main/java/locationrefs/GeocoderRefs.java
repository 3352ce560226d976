package locationrefs;

import android.content.Context;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.Locale;

/** GeocoderParams, the caller identity a geocoder query carries. */
public final class GeocoderRefs {
    private static final String CLASS_NAME = "android.location.GeocoderParams";
    public static final Lazy addressClass = LazyKt.lazy(() -> DebugConfig.findClass(CLASS_NAME));
    public static final Lazy getStringMethod = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass(CLASS_NAME), "getClientAttributionTag"));
    public static final Lazy getLocaleMethod = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass(CLASS_NAME), "getLocale"));
    // API 31+: GeocoderParams(int uid, String packageName, String attributionTag, Locale locale).
    public static final Lazy localeConstructor = LazyKt.lazy(() -> constructorOf(int.class, String.class, String.class, Locale.class));
    // Before API 31: GeocoderParams(Context context, Locale locale).
    public static final Lazy contextConstructor = LazyKt.lazy(() -> constructorOf(Context.class, Locale.class));

    private GeocoderRefs() {
    }

    private static Object constructorOf(Class... parameterTypes) {
        try {
            return DebugConfig.findClass(CLASS_NAME).getDeclaredConstructor(parameterTypes);
        } catch (Throwable e) {
            return null;
        }
    }
}
