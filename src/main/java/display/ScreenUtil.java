package display;

import android.content.Context;
import android.content.res.Resources;

/** Screen size and status-bar height, for sizing full-screen images and insetting content. */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    /** Screen width in pixels of the current orientation. */
    public static int width() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels of the current orientation. */
    public static int height() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The framework's status_bar_height dimension, or 0 when the platform has none. */
    public static int statusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id != 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
