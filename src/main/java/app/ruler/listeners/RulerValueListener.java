/*
 * Copies each animated float straight into the ruler's w0 and then x0 without bounds and redraws;
 * the animator must produce Float values, or the cast throws ClassCastException.
 */
package app.ruler.listeners;

import android.animation.ValueAnimator;

import com.xuexiang.xui.widget.picker.RulerView;

/**
 * ✨ 尺子动画更新接口的实现
 */
public final class RulerValueListener implements ValueAnimator.AnimatorUpdateListener {

    public final RulerView ruler;

    public RulerValueListener(RulerView ruler) {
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
