/*
 * A ValueAnimator that carries a grid of particles and a weak reference to the badge view it
 * animates. BadgeUpdateListener and BadgeAnimatorListener read badgeRef to redraw or reset that
 * view, and the weak reference lets the view be collected while the animation runs.
 */
package app.ui.badge;

import android.animation.ValueAnimator;
import android.graphics.Paint;

import com.xuexiang.xui.widget.textview.badge.BadgeView;

import java.lang.ref.WeakReference;
import java.util.Random;

public final class BadgeParticleAnimator extends ValueAnimator {
    public Particle[][] particles;
    public WeakReference<BadgeView> badgeRef;

    public static final class Particle {
        /**
         * Every particle draws with its own anti-aliased fill paint and owns a separate Random.
         */
        public final Paint paint = new Paint();
        public final Random random;
        public int alpha;
        public int color;
        public float posX;
        public float posY;
        public float speed;

        public Particle() {
            this.paint.setAntiAlias(true);
            this.paint.setStyle(Paint.Style.FILL);
            this.random = new Random();
        }
    }
}
