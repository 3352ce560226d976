/*
 * On each animation frame, the badge of the owning animator is redrawn; once that badge is
 * collected or no longer shown, the animator is cancelled.
 */
package app.ui.badge;

import android.animation.ValueAnimator;

import com.xuexiang.xui.widget.textview.badge.BadgeView;

public final class BadgeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BadgeParticleAnimator owner;

    public BadgeUpdateListener(BadgeParticleAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        BadgeParticleAnimator animator = this.owner;
        BadgeView badgeView = animator.badgeRef.get();
        if (badgeView == null || !badgeView.isShown()) {
            animator.cancel();
        } else {
            badgeView.invalidate();
        }
    }
}
