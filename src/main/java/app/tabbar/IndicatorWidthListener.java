/*
 * Animates an indicator's width by writing each animated integer into a shared LayoutParams and
 * re-applying it to the indicator's view on every frame.
 */
package app.tabbar;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.xuexiang.xui.widget.tabbar.EasyIndicator;

public final class IndicatorWidthListener implements ValueAnimator.AnimatorUpdateListener {

    public final EasyIndicator indicator;

    public final ViewGroup.LayoutParams params;

    public IndicatorWidthListener(EasyIndicator indicator, ViewGroup.LayoutParams params) {
        super();
        this.indicator = indicator;
        this.params = params;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ValueAnimator valueAnimator = animation;
        // The animator must produce Integer values, as ValueAnimator.ofInt does, or this cast
        // fails.
        int it = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        this.params.width = it;
        // Changing the width field alone does not request a new layout; setting the params again
        // makes the new width take effect.
        this.indicator.a.setLayoutParams(this.params);
    }
}
