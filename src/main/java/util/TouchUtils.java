package util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hit tests of touch events against views, in screen coordinates.
 */
public final class TouchUtils {
    private TouchUtils() {
    }

    /** Whether the event's raw (screen) position lies inside the view's bounds on screen. */
    public static boolean isTouchInView(View view, MotionEvent event) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }
}
