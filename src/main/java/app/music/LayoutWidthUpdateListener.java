/*
 * On each frame, writes the animator's int value into a view's layout width and reassigns the same
 * LayoutParams so the view requests a new layout. It needs an int animator, because casting a
 * Float value to int fails.
 */
package app.music;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutWidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.LayoutParams layoutParams;
    public final View view;

    public LayoutWidthUpdateListener(
            View view,
            ViewGroup.LayoutParams layoutParams
    ) {
        this.layoutParams = layoutParams;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        layoutParams.width = (int) animation.getAnimatedValue();
        view.setLayoutParams(layoutParams);
    }
}
