/*
 * Smooth scroller for RecyclerView that moves a target item to the middle of the visible area
 * rather than to an edge, and does so more slowly than the default.
 */
package app.file.list;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CenterSmoothScroller extends LinearSmoothScroller {
    public CenterSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel, four times LinearSmoothScroller's default rate; on a 400 dpi
        // screen each pixel takes 0.25 ms.
        return 100f / displayMetrics.densityDpi;
    }

    // Offset that puts the view's center on the box's center.
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        int boxSize = boxEnd - boxStart;
        int boxCenter = boxSize / 2 + boxStart;
        int viewSize = viewEnd - viewStart;
        int viewCenter = viewSize / 2 + viewStart;
        // snapPreference is ignored. Example: box 0..1000 has center 500 and view 900..1100 has
        // center 1000, so the result is -500.
        return boxCenter - viewCenter;
    }
}
