/*
 * Draws a twelve-spoke loading spinner that turns in 30-degree steps. A ValueAnimator counts from
 * 30 to 3600 over ten seconds and repeats. Each update snaps the value to a multiple of 30, stores
 * it as the rotation and invalidates. draw then rotates the canvas by that rotation before
 * painting the spokes. The spoke path is cached and rebuilt only when the bounds size changes, and
 * start and stop add and remove this drawable as the animator's listener.
 */
package app.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public final class SpinnerDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public final ValueAnimator animator;
    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public int rotation = 0;
    public final Path path = new Path();

    public SpinnerDrawable() {
        // The range 30 to 3600 is 3570 degrees over 10 s, about one full turn per second.
        ValueAnimator ofInt = ValueAnimator.ofInt(30, 3600);
        ofInt.setDuration(10000L);
        // With a null interpolator, ValueAnimator advances linearly.
        ofInt.setInterpolator(null);
        // The animator repeats forever, restarting from 30 on each cycle.
        ofInt.setRepeatCount(-1);
        ofInt.setRepeatMode(1);
        this.animator = ofInt;
    }

    @Override
    public final void draw(Canvas canvas) {
        int i;
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        float f = width;
        // This is the spoke's half-thickness: width / 22, but at least 1 px, so a width of 44
        // gives 2.
        float fMax = Math.max(1.0f, f / 22.0f);
        // Rebuild the spoke path only when the bounds change
        if (this.cachedWidth != width || this.cachedHeight != height) {
            Path path = this.path;
            path.reset();
            float f2 = f - fMax;
            float f3 = height / 2.0f;
            Path.Direction direction = Path.Direction.CW;
            path.addCircle(f2, f3, fMax, direction);
            // A spoke runs from 5r to r inside the right edge. With width 44 and r 2, its end
            // circles sit at x 34 and 42, joined by a rectangle 4 px tall.
            float f4 = f - (5 * fMax);
            path.addRect(f4, f3 - fMax, f2, f3 + fMax, direction);
            path.addCircle(f4, f3, fMax, direction);
            this.cachedWidth = width;
            this.cachedHeight = height;
        }
        canvas.save();
        canvas.rotate(this.rotation, f / 2.0f, height / 2.0f);
        for (i = 0; i < 12; i++) {
            // Alpha rises by 17 per spoke from 85, giving the fading tail.
            this.paint.setAlpha((i + 5) * 17);
            // The canvas is rotated before each spoke is drawn, so the first spoke lands 30
            // degrees past the current rotation.
            canvas.rotate(30.0f, f / 2.0f, height / 2.0f);
            canvas.drawPath(this.path, this.paint);
        }
        canvas.restore();
    }

    @Override
    public final boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Integer division snaps the angle down to a multiple of 30, so 95 becomes 90 and the
        // spinner jumps one spoke at a time.
        this.rotation = (((Integer) valueAnimator.getAnimatedValue()).intValue() / 30) * 30;
        invalidateSelf();
    }

    @Override
    public final void start() {
        ValueAnimator valueAnimator = this.animator;
        // The early return while running keeps this from being added as an update listener a
        // second time.
        if (valueAnimator.isRunning()) {
            return;
        }
        valueAnimator.addUpdateListener(this);
        valueAnimator.start();
    }

    @Override
    public final void stop() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator.isRunning()) {
            // Listeners are removed before cancel, so cancel's callbacks reach none of them; start
            // adds this back next time.
            valueAnimator.removeAllListeners();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }
    }
}
