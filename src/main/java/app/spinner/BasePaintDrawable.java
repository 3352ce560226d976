/*
 * Base drawable that owns one antialiased fill Paint and routes color, alpha and color filter
 * changes to it, so subclasses only need to draw with that paint.
 */
package app.spinner;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public abstract class BasePaintDrawable extends Drawable {
    public final Paint paint;

    public BasePaintDrawable() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(-5592406);
        this.paint = paint;
    }

    public final void setColor(int color) {
        this.paint.setColor(color);
    }

    @Override
    public final int getOpacity() {
        // This is PixelFormat.TRANSLUCENT, so callers must not assume the drawable covers its
        // bounds opaquely.
        return -3;
    }

    @Override
    public final void setAlpha(int alpha) {
        // SpinnerDrawable.draw resets this paint's alpha for every spoke, so an alpha set here
        // lasts only until its next draw.
        this.paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
