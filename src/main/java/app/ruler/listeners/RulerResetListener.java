/*
 * On each frame, sets the ruler's w0 and x0 to the animated float with no clamping and redraws; an
 * animated value that is not a Float throws ClassCastException.
 */
package app.ruler.listeners;

import android.animation.ValueAnimator;

import com.xuexiang.xui.widget.picker.RulerView;

/**
 * ✨ 尺子动画更新接口的实现
 */
public final class RulerResetListener implements ValueAnimator.AnimatorUpdateListener {

    public final RulerView ruler;

    public RulerResetListener(RulerView ruler) {
        this.ruler = ruler;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float update = ((Float)animation.getAnimatedValue()).floatValue();
        RulerView ruler = this.ruler;
        ruler.w0 = update;
        ruler.x0 = ruler.w0;
        ruler.invalidate();
    }
}
