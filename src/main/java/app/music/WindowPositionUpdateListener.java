/*
 * Moves the floating window on each frame of a float animator. The animated x and the fixed y are
 * truncated to ints (123.9 becomes 123) and passed to updatePosition, which ignores them while the
 * window is detached.
 */
package app.music;

import android.animation.ValueAnimator;

public final class WindowPositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FloatingPlayerWindow host;
    public final float offset;

    public WindowPositionUpdateListener(
            FloatingPlayerWindow host,
            float y
    ) {
        this.host = host;
        this.offset = y;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        host.updatePosition((int) ((Float) animator.getAnimatedValue()).floatValue(), (int) offset);
    }
}
