/*
 * Loads Typeface objects from the application's assets through Calligraphy's TypefaceUtils, and
 * returns null when no font path is given. Both loaders go through getApplication, so the static
 * application field must be assigned before any font with a non-empty path is requested.
 */
package app.ui;

import android.app.Application;
import android.graphics.Typeface;
import android.text.TextUtils;

import io.github.inflationx.calligraphy3.TypefaceUtils;

public final class FontHelper {
    /**
     * Must be assigned during app startup; getApplication throws ExceptionInInitializerError while
     * it is still null.
     */
    public static Application application;

    /**
     * 全局字体，未设置字体路径时返回null
     */
    public static Typeface getDefaultTypeface() {
        String defaultFontPath = null;
        if (!TextUtils.isEmpty(defaultFontPath)) {
            return TypefaceUtils.load(getApplication().getAssets(), defaultFontPath);
        }
        return null;
    }

    public static Typeface getTypeface(String fontPath) {
        if (TextUtils.isEmpty(fontPath)) {
            fontPath = null;
        }
        if (!TextUtils.isEmpty(fontPath)) {
            return TypefaceUtils.load(getApplication().getAssets(), fontPath);
        }
        return null;
    }

    /**
     * 需要全局初始化
     */
    public static Application getApplication() {
        if (application == null) {
            throw new ExceptionInInitializerError("请先在全局Application中调用 XUI.init() 初始化！");
        }
        return application;
    }
}
