// Stand-in for OpenImage's TouchCloseLayout (the drag-to-close frame of its image viewer).
package com.flyjingfish.openimagelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that follows the scale of the image being dragged: its background fades as the image
 * shrinks, so the screen behind shows through.
 */
public class TouchCloseLayout extends FrameLayout {
    /** Read by callers before they touch an instance; kept as the class's plain marker. */
    public static int z;

    private float touchScale = 1f;

    public TouchCloseLayout(Context context) {
        super(context);
    }

    public TouchCloseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getTouchScale() {
        return touchScale;
    }

    /** The dragged image's scale, 1 when at rest; the background alpha follows it. */
    public void setTouchScale(float scale) {
        touchScale = Math.max(0f, Math.min(1f, scale));
        if (getBackground() != null) {
            getBackground().setAlpha((int) (255 * touchScale));
        }
    }
}
