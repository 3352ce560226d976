/*
 * An animator update listener that does one of three jobs, picked by kind. For 0 or 1 it writes
 * the animated float into half of an eight-entry radii array and pushes the array to a
 * GradientDrawable; for any other kind it copies a view's horizontal scale into a
 * TouchCloseLayout. Both object fields are untyped, so the types they must hold depend on kind,
 * and a mismatch fails with a ClassCastException on the first frame.
 */
package app.music;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.flyjingfish.openimagelib.widget.TouchCloseLayout;

public final class CornerAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    // 0: left corners, 1: right corners, otherwise: scale of a TouchCloseLayout's view
    public final int kind;
    /**
     * For kind 0 or 1, the GradientDrawable; otherwise, the View whose scaleX is read.
     */
    public final Object drawable;
    /**
     * For kind 0 or 1, the float[] radii array, which is changed in place; otherwise, the
     * TouchCloseLayout.
     */
    public final Object target;

    /**
     * The argument order differs from the field order: the first argument becomes target and the
     * third becomes drawable.
     */
    public CornerAnimationListener(Object object, int kind, Object obj2) {
        this.kind = kind;
        this.target = object;
        this.drawable = obj2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Object obj = this.target;
        Object obj2 = this.drawable;
        switch (this.kind) {
            case 0:
                float animatedValue = (float) animation.getAnimatedValue();
                float[] radii = (float[]) obj;
                // Entries 0-1 and 6-7 are the x/y radii of the top-left and bottom-left corners in
                // GradientDrawable's order; the other four keep whatever the array already holds.
                radii[0] = animatedValue;
                radii[1] = animatedValue;
                radii[6] = animatedValue;
                radii[7] = animatedValue;
                ((GradientDrawable) obj2).setCornerRadii(radii);
                return;
            case 1:
                float animatedValue2 = (float) animation.getAnimatedValue();
                float[] radii2 = (float[]) obj;
                // Entries 2-5 are the x/y radii of the top-right and bottom-right corners.
                radii2[2] = animatedValue2;
                radii2[3] = animatedValue2;
                radii2[4] = animatedValue2;
                radii2[5] = animatedValue2;
                ((GradientDrawable) obj2).setCornerRadii(radii2);
                return;
            default:
                int ignored = TouchCloseLayout.z;
                TouchCloseLayout touchCloseLayout = (TouchCloseLayout) obj;
                touchCloseLayout.getClass();
                // The scale is read fresh on each frame, so the layout follows whatever is
                // changing that view's scaleX.
                float scaleX = ((View) obj2).getScaleX();
                touchCloseLayout.setTouchScale(scaleX);
                return;
        }
    }
}
