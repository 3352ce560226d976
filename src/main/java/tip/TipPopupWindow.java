/*
 * Shows a title and message card in a popup that fades in while sliding down from 92 dp above its
 * place, and leaves the reverse way. dismiss only starts the hide animation;
 * DismissAnimatorListener then closes the window through callSuperDismiss. Swiping up on the card
 * runs DismissTipTask. showAnimator is built here but not started anywhere in this class.
 */
package tip;
import app.bind.BindingFactory;

import tasks.DismissTipTask;

import display.DensityUtil;

import kotlin.Lazy;
import kotlin.LazyKt;

import ui.binding.TextPairBinding;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class TipPopupWindow extends PopupWindow {
    public final AnimatorSet hideAnimator;
    public final AnimatorSet showAnimator;
    public final Activity anchor;

    /**
     * Overrides PopupWindow.dismiss. While the hide animation runs, further calls return without
     * doing anything, and the window is removed only when that animation ends.
     */
    public final void dismiss() {
        final Animator hideAnimator = this.hideAnimator;
        if (hideAnimator.isRunning()) {
            return;
        }

        hideAnimator.addListener(new DismissAnimatorListener(this));
        hideAnimator.start();
    }

    public TipPopupWindow(Activity anchor, String title, String message) {
        // A white card: the title in bold over the message.
        final Lazy lazy = LazyKt.lazy(() -> {
            LinearLayout card = new LinearLayout(anchor);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setPadding(DensityUtil.dpToPx(16), DensityUtil.dpToPx(12), DensityUtil.dpToPx(16), DensityUtil.dpToPx(12));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(DensityUtil.dpToPx(8));
            card.setBackground(background);
            card.setElevation(DensityUtil.dpToPx(4));
            TextView titleView = new TextView(anchor);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(Color.BLACK);
            TextView messageView = new TextView(anchor);
            messageView.setTextColor(Color.DKGRAY);
            card.addView(titleView);
            card.addView(messageView);
            // Below, the title is set on second and the message on first, so this argument order
            // must stay consistent with those two fields.
            return new TextPairBinding(card, messageView, titleView);
        });
        // -2 is WRAP_CONTENT for both width and height; the side margins are added further down.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        this.anchor = anchor;
        ((TextPairBinding) lazy.getValue()).second.setText(title);
        ((TextPairBinding) lazy.getValue()).first.setText(message);
        final SwipeDismissLayout frameLayout = new SwipeDismissLayout(anchor);
        // Being clickable makes the layout consume ACTION_DOWN, so it keeps receiving the move and
        // up events that the swipe check needs.
        frameLayout.setClickable(true);
        frameLayout.setPadding(DensityUtil.dpToPx(8), DensityUtil.dpToPx(12), DensityUtil.dpToPx(8), DensityUtil.dpToPx(12));
        frameLayout.setMinimumWidth(DensityUtil.dpToPx(92.0f));
        frameLayout.setMinimumHeight(DensityUtil.dpToPx(76.0f));
        final AnimatorSet showAnimator = new AnimatorSet();
        final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(frameLayout, "alpha", 0.0f, 1.0f);
        // The show animation starts 92 dp above the resting place, the same distance the hide
        // animation ends at, so showing and hiding mirror each other.
        final ObjectAnimator slideIn = ObjectAnimator.ofFloat(frameLayout, "translationY", (float) (-DensityUtil.dpToPx(92.0f)), 0.0f);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        slideIn.setInterpolator(new AccelerateInterpolator());
        showAnimator.playTogether(fadeIn, slideIn);
        // Both animators run for 300 ms, and the hide duration also sets how long after dismiss
        // the window actually closes.
        showAnimator.setDuration(300L);
        this.showAnimator = showAnimator;
        final AnimatorSet hideAnimator = new AnimatorSet();
        final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(frameLayout, "alpha", 1.0f, 0.0f);
        final ObjectAnimator slideOut = ObjectAnimator.ofFloat(frameLayout, "translationY", 0.0f, (float) (-DensityUtil.dpToPx(92.0f)));
        fadeOut.setInterpolator(new AccelerateInterpolator());
        slideOut.setInterpolator(new AccelerateInterpolator());
        hideAnimator.playTogether(fadeOut, slideOut);
        hideAnimator.setDuration(300L);
        this.hideAnimator = hideAnimator;
        layoutParams.leftMargin = DensityUtil.dpToPx(8);
        layoutParams.rightMargin = DensityUtil.dpToPx(8);
        frameLayout.addView(((TextPairBinding) lazy.getValue()).rootView, layoutParams);
        // Swipe handling needs both swipeEnabled set and onSwipeUp non-null, as onTouchEvent
        // checks.
        frameLayout.swipeEnabled = true;
        frameLayout.onSwipeUp = new DismissTipTask(15, this);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(frameLayout);
    }

    /**
     * Static bridge that lets the listener reach PopupWindow.dismiss, skipping the animated
     * override in this class.
     */
    public static final void callSuperDismiss(TipPopupWindow popup) {
        popup.superDismiss();
    }

    private void superDismiss() {
        super.dismiss();
    }

    /**
     * Frame that detects an upward swipe of more than 5 dp and runs onSwipeUp when the finger is
     * released.
     */
    public static final class SwipeDismissLayout extends FrameLayout {
        public float touchStartY;
        public Runnable onSwipeUp;
        public boolean swipeEnabled;

        /**
         * Once the finger has moved up more than 5 dp from where it went down, returning true
         * takes the rest of the gesture away from the child views. For example, a down at raw y
         * 500 and a move to 490 gives 10, which is intercepted at a density of 1; downward moves
         * give negative distances and are never intercepted.
         */
        public final boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!this.swipeEnabled) {
                return super.onInterceptTouchEvent(ev);
            }

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used so that the layout's own translation during
                    // an animation does not change the measured distance.
                    this.touchStartY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // touchStartY is set only here on ACTION_DOWN, and onTouchEvent measures from
                    // it.
                    final float distance = this.touchStartY - ev.getRawY();
                    if (distance > DensityUtil.dpToPx(5)) {
                        return true;
                    }
                    break;
            }

            return super.onInterceptTouchEvent(ev);
        }

        public final boolean onTouchEvent(MotionEvent ev) {
            if (!this.swipeEnabled) {
                return super.onTouchEvent(ev);
            }

            if (this.onSwipeUp == null) {
                return super.onTouchEvent(ev);
            }

            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                // A cancelled gesture is treated like a release, so a cancel after an upward move
                // of more than 5 dp also runs onSwipeUp.
                case MotionEvent.ACTION_CANCEL:
                    final float distance = this.touchStartY - ev.getRawY();
                    if (distance > DensityUtil.dpToPx(5)) {
                        final Runnable onSwipeUp = this.onSwipeUp;
                        if (onSwipeUp != null) {
                            onSwipeUp.run();
                        }

                        // Consumes the release so that a swipe does not also count as a click.
                        return true;
                    }
                    break;
            }

            return super.onTouchEvent(ev);
        }

        public SwipeDismissLayout(Context context) {
            super(context);
        }
    }
}
