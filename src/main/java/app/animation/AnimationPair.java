package app.animation;

import android.view.animation.Animation;

/** The fade-in and fade-out animations used together when showing and hiding a view. */
public final class AnimationPair {
    public Animation fadeIn;
    public Animation fadeOut;
}
