package display;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts dp to pixels for the density of a context, or of the screen when no context is given.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return toPx(context.getResources().getDisplayMetrics().density, dp);
    }

    public static int dpToPx(float dp) {
        return toPx(Resources.getSystem().getDisplayMetrics().density, dp);
    }

    // Rounded to the nearest pixel, e.g. 10 dp at density 2.75 gives 28 px.
    private static int toPx(float density, float dp) {
        return (int) (dp * density + 0.5f);
    }
}
