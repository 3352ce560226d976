/*
 * Animator callbacks are routed by kind, and target is cast to the type that kind expects, so a
 * mismatched target throws ClassCastException at its first callback. Kind 0 resets the badge view
 * of a BadgeParticleAnimator when the animation ends, kind 1 forwards start to an
 * AnimatedDrawable's callbacks, kind 2 updates an ENDownloadView on end, kind 3 serves a
 * search-view animation, and kind 4 refreshes a DropdownIconDelegate and starts its animator
 * again. Any other kind, and any callback a kind does not handle, falls to
 * AnimatorListenerAdapter's empty defaults.
 */
package app.ui.badge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.PointF;
import android.view.View;

import anim.ViewAnimationListener;

import com.xuexiang.xui.widget.searchview.MaterialSearchView;
import com.xuexiang.xui.widget.textview.badge.BadgeView;

import graphics.AnimationSupport;

import java.util.ArrayList;
import java.util.Iterator;

import moe.codeest.enviews.ENDownloadView;

import progress.AnimatedDrawable;

import textfield.DropdownIconDelegate;

/**
 * Animator listener whose reaction on {@code target} is selected by {@code kind}.
 */
public final class BadgeAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public BadgeAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The view argument is not stored; only the search animation is kept, as target for kind 3.
     */
    public BadgeAnimatorListener(com.xuexiang.xui.widget.searchview.a_2 searchAnimation, View view) {
        this.kind = 3;
        this.target = searchAnimation;
    }

    private void onAnimationEvent(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (kind) {
            case 3:
                ((ViewAnimationListener) target).getClass();
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                // The badge is held weakly, so it may already be collected; in that case the end
                // event is ignored.
                BadgeView badgeView = ((BadgeParticleAnimator) target).badgeRef.get();
                if (badgeView != null) {
                    PointF pointF = badgeView.s;
                    // Both coordinates of the point in s are set to -1000 before n is set and
                    // e(false) runs.
                    pointF.x = -1000.0f;
                    pointF.y = -1000.0f;
                    badgeView.n = 4;
                    badgeView.e(false);
                    // This lets the parent intercept touch events again after the animation.
                    badgeView.getParent().requestDisallowInterceptTouchEvent(false);
                    badgeView.invalidate();
                    return;
                }
                return;
            case 2:
                ENDownloadView downloadView = (ENDownloadView) target;
                downloadView.a = 1;
                ENDownloadView.a(downloadView);
                return;
            case 3:
                // The target must implement ViewAnimationListener and also be an a_2 instance, or
                // this cast fails.
                com.xuexiang.xui.widget.searchview.a_2 searchAnimation =
                        (com.xuexiang.xui.widget.searchview.a_2) ((ViewAnimationListener) target);
                // Reading the static field initialises the class.
                int staticField = MaterialSearchView.t;
                searchAnimation.a.getClass();
                return;
            case 4:
                DropdownIconDelegate delegate = (DropdownIconDelegate) target;
                // updateState runs before the animator is started, so the animator starts from the
                // refreshed state.
                delegate.updateState();
                delegate.animator.start();
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (kind) {
            // Kind 3 ignores repeat events and does not call the adapter's default.
            case 3:
                return;
            default:
                super.onAnimationRepeat(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 1:
                super.onAnimationStart(animator);
                AnimatedDrawable drawable = (AnimatedDrawable) target;
                ArrayList<AnimationSupport.Callback> callbacks = drawable.callbacks;
                // Callbacks are skipped when the list is null or callbacksSuppressed is set; a
                // callback that changes the list during this loop makes the iterator throw
                // ConcurrentModificationException.
                if (callbacks != null && !drawable.callbacksSuppressed) {
                    Iterator<AnimationSupport.Callback> it = callbacks.iterator();
                    while (it.hasNext()) {
                        it.next().onStart(drawable);
                    }
                    return;
                }
                return;
            case 3:
                ((ViewAnimationListener) target).getClass();
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
