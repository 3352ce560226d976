/*
 * A Glide bitmap transformation that draws the source bitmap, scaled by a matrix, into a pooled
 * ARGB_8888 bitmap whose width is radius and whose height is sampling, so outWidth and outHeight
 * play no part in the result. The two ints also feed the disk cache key, equals and hashCode, so
 * Glide treats instances with equal values as one transformation and can reuse their cached
 * output.
 */
package app.music;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.security.MessageDigest;

import app.config.StringUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;

public final class BlurTransformation extends BitmapTransformation {

    public static final String ID = StringUtils.format(1, "jp.wasabeef.glide.transformations.BlurTransformation.");

    public BlurTransformation(
            int radius,
            int sampling
    ) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key joins ID, radius and sampling with dashes, so changing either int yields a
        // different cache entry; it must stay consistent with equals and hashCode.
        messageDigest.update((ID + "-" + radius + "-" + sampling).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int targetWidth = radius;
        int targetHeight = sampling;
        Matrix matrix = new Matrix();
        // The scale maps the whole source onto the target; for example, a 400x300 source with
        // radius 20 and sampling 15 scales by 0.05 on both axes.
        matrix.postScale(targetWidth * 1.0F / width, targetHeight * 1.0F / height, 0.0F, 0.0F);
        Bitmap asset = bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        // Copying the density keeps the new bitmap displayed at the same density as the source.
        asset.setDensity(bitmap.getDensity());
        new Canvas(asset).drawBitmap(bitmap, matrix, new Paint());
        return asset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class<?> otherClass = null;
        if (obj != null) {
            otherClass = obj.getClass();
        }
        // The exact class is compared rather than using instanceof, and a null argument leaves
        // otherClass null, so the comparison fails.
        if (!BlurTransformation.class.equals(otherClass)) {
            return false;
        }
        if (radius != ((BlurTransformation) obj).radius) {
            return false;
        }
        return sampling == ((BlurTransformation) obj).sampling;
    }

    @Override
    public final int hashCode() {
        // Summing the hashes gives equal instances equal hash values; swapped pairs such as (2,3)
        // and (3,2) collide but still differ under equals.
        return Integer.hashCode(sampling) + Integer.hashCode(radius) + ID.hashCode();
    }

    public final int radius;
    public final int sampling;
}
