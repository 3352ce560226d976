/*
 * Closes a TipPopupWindow for real once its hide animation ends. The other three animator
 * callbacks do nothing.
 */
package tip;

import android.animation.Animator;

public final class DismissAnimatorListener implements Animator.AnimatorListener {
    public final TipPopupWindow popup;

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        try {
            // This goes through callSuperDismiss because calling dismiss would start the hide
            // animation again instead of closing the window.
            TipPopupWindow.callSuperDismiss(popup);
        } catch (IllegalArgumentException e) {
            // Ignored: the popup may no longer be attached.
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    public DismissAnimatorListener(TipPopupWindow popup) {
        this.popup = popup;
    }
}
