// Stand-in for the XUI alpha image view (com.xuexiang.xui.widget.alpha.XUIAlphaImageView): the library is not served.
package com.xuexiang.xui.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that dims while pressed and while disabled.
 */
public class XUIAlphaImageView extends ImageView {
    private static final float PRESSED_ALPHA = 0.5f;
    private static final float DISABLED_ALPHA = 0.5f;

    public XUIAlphaImageView(Context context) {
        super(context);
    }

    public XUIAlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        updateAlpha();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateAlpha();
    }

    private void updateAlpha() {
        float alpha = !isEnabled() ? DISABLED_ALPHA : isPressed() ? PRESSED_ALPHA : 1f;
        setAlpha(alpha);
    }
}
