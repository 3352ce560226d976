package effects;

import android.animation.ValueAnimator;
import android.view.View;

/** Per-view animation steps: one animator's update is applied to each view it drives. */
public final class ViewEffects {
    private ViewEffects() {
    }

    /** Applies the animator's current value to one view. */
    public interface Callback {
        void onAnimationUpdate(ValueAnimator animator, View view);
    }
}
