/*
 * Relays each frame of a value animation. What first and second hold depends on kind, and the
 * animator's value type must match it: Integer for kind 0 and Float otherwise, or the casts fail.
 */
package app.file.list;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.ixbevia.cat.system.demo.ui.act.file.FileSelectActivity;
import com.google.android.material.appbar.AppBarLayout;


import com.google.android.material.shape.MaterialShapeDrawable;

// Kind 0 animates a bottom margin on the file selection screen; any other kind pushes the value to the app bar's drawables.
public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Fixed at construction; decides how first and second are cast on every frame.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public AnimationUpdater(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            case 0 -> {
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) first;
                final FileSelectActivity activity = (FileSelectActivity) second;
                // The same params object is mutated on each frame and must be set again for the
                // new margin to take effect.
                layoutParams.bottomMargin = (int) animator.getAnimatedValue();
                activity.getBinding().sectionFive.setLayoutParams(layoutParams);
            }
            default -> {
                final AppBarLayout appBarLayout = (AppBarLayout) first;
                final MaterialShapeDrawable background = (MaterialShapeDrawable) second;
                float f = (Float) animator.getAnimatedValue();
                // The background always gets the elevation; the status bar foreground gets it only
                // when that drawable is a shape drawable.
                background.setElevation(f);
                Drawable drawable = appBarLayout.getStatusBarForeground();
                if (drawable instanceof MaterialShapeDrawable) {
                    ((MaterialShapeDrawable) drawable).setElevation(f);
                }
                // Material 1.2.1 has no lift-on-scroll listeners to tell of the change.
            }
        }
    }
}
