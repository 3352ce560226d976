/*
 * Applies each frame of a ValueAnimator to a view property, with the int given at construction
 * choosing the mode. Mode 0 writes the animated Integer into a RelativeLayout bottom margin and
 * reapplies it to the file manager's sectionFive view. Any other mode writes the animated Float
 * into four entries of a corner-radius array and sets the array on a GradientDrawable.
 */
package app.file.list;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.widget.RelativeLayout;

import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;

public final class ValueAnimationListener implements ValueAnimator.AnimatorUpdateListener{

    /**
     * The first and third arguments are cast according to mode. Mode 0 needs
     * RelativeLayout.LayoutParams and a FileManagerActivity; other modes need a float array of at
     * least 6 entries and a GradientDrawable.
     */
    public ValueAnimationListener(Object mIBinding, int i, Object mContext) {
        mode = i;
        context = mContext;
        iBinding = mIBinding;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {

        int i;

        switch (mode) {
            case 0:
                i = FileManagerActivity.DEFAULT_CODE;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iBinding;
                // The animator must produce Integers in mode 0, or the unboxing cast fails.
                layoutParams.bottomMargin = (Integer) valueAnimator.getAnimatedValue();
                ((FileManagerActivity) context).getBinding().sectionFive.setLayoutParams(layoutParams);
                break;
            default:
                // Indexes 2 to 5 are the top-right and bottom-right corners as x and y pairs, so
                // only the right-hand corners animate.
                float[] fArr = (float[]) iBinding;
                fArr[2] = (Float) valueAnimator.getAnimatedValue();
                fArr[3] = (Float) valueAnimator.getAnimatedValue();
                fArr[4] = (Float) valueAnimator.getAnimatedValue();
                fArr[5] = (Float) valueAnimator.getAnimatedValue();
                ((GradientDrawable) context).setCornerRadii(fArr);


        }

    }

    public final int mode;
    public final Object context;
    public final Object iBinding;
}
