/*
 * An animator update listener that, on each frame, writes the animated float into the top-left and
 * bottom-left radius entries of a shared eight-entry array and reapplies it to a GradientDrawable;
 * the right-hand entries keep their existing values.
 */
package app.music;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

public final class CornerRadiiUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float[] radii;
    public final GradientDrawable drawable;

    public CornerRadiiUpdateListener(
            float[] cornerRadii,
            GradientDrawable drawable
    ) {
        this.radii = cornerRadii;
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float animatedValue = (float) animator.getAnimatedValue();
        radii[0] = animatedValue;
        radii[1] = animatedValue;
        radii[6] = animatedValue;
        radii[7] = animatedValue;
        drawable.setCornerRadii(radii);
    }
}
