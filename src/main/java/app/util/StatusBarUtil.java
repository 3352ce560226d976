package app.util;

import android.content.Context;
import android.content.res.Resources;

/** Status bar measurements, for views laid out under a transparent status bar. */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** Height of the status bar in pixels, as the platform declares it; 0 when it declares none. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
