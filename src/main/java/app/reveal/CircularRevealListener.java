package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Builds revealView's reveal cache when the animation starts and drops it when it ends.
 */
public final class CircularRevealListener extends AnimatorListenerAdapter {

    public final CircularRevealWidget revealView;

    public CircularRevealListener(CircularRevealWidget revealView) {
        super();
        this.revealView = revealView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.revealView.destroyCircularRevealCache();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.revealView.buildCircularRevealCache();
    }
}
