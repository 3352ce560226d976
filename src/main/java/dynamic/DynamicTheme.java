package dynamic;

import android.os.Build;

/**
 * Whether the system offers wallpaper-based ("Material You") colours, which came with Android 12
 * (API 31).
 */
public final class DynamicTheme {

    private DynamicTheme() {
    }

    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= 31;
    }
}
