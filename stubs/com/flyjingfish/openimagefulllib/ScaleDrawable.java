// Stand-in for OpenImage's ScaleDrawable (library not served): the view that draws the video inside a ScaleRelativeLayout, sized to fit it.
package com.flyjingfish.openimagefulllib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Keeps the size it was fitted to and the raw video size it was fitted from; its intrinsic size is
 * the fitted one, which the layout's zoom works on.
 */
public class ScaleDrawable extends FrameLayout {
    public int fittedWidth;
    public int fittedHeight;
    public int videoWidth;
    public int videoHeight;

    public ScaleDrawable(Context context) {
        this(context, null);
    }

    public ScaleDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getIntrinsicWidth() {
        return fittedWidth > 0 ? fittedWidth : getWidth();
    }

    public int getIntrinsicHeight() {
        return fittedHeight > 0 ? fittedHeight : getHeight();
    }
}
