/*
 * Moves a ruler by the animated integer step on each frame, keeps w0 between ruler.a(ruler.h) and
 * half of r0_3, mirrors it into x0 and redraws.
 */
package app.ruler.listeners;

import android.animation.ValueAnimator;

import com.xuexiang.xui.widget.picker.RulerView;

/**
 * ✨ 尺子动画更新接口的实现
 */
public final class RulerFlingListener implements ValueAnimator.AnimatorUpdateListener {

    public final RulerView ruler;

    public RulerFlingListener(RulerView ruler) {
        this.ruler = ruler;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int offset = ((Integer)animation.getAnimatedValue()).intValue();
        RulerView ruler = this.ruler;
        ruler.w0 = ruler.w0 + ((float)offset);
        // Example: with r0_3 at 200 and w0 at 90, a step of 20 gives 110, which is clamped to 100.
        if (ruler.w0 >= ( ((float)ruler.r0_3) / 2.0f)) {
            ruler.w0 = ((float)ruler.r0_3) / 2.0f;
        } else if (ruler.w0 <= ruler.a(ruler.h)) {
            ruler.w0 = ruler.a(ruler.h);
        }

        ruler.x0 = ruler.w0;
        ruler.invalidate();
    }
}
