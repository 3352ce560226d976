/*
 * Decides whether a region of a bitmap is dark, and keeps a LiveData pair of booleans for
 * observers. extractPalette suspends the calling coroutine until Palette has analysed the region.
 * isDarkRegion judges by the luminance of the most populous swatch, and when the palette is null
 * or has no swatches, it counts dark pixels in the region itself.
 */
package app.music;

import app.config.DebugConfig;
import app.viewmodel.BaseViewModel;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;


import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.MutableLiveData;
import androidx.palette.graphics.Palette;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

public final class PaletteViewModel extends BaseViewModel {
    public final MutableLiveData<Pair<Boolean, Boolean>> darkState = new MutableLiveData<>();

    public static final Object extractPalette(PaletteViewModel paletteViewModel, Bitmap bitmap, Rect rect, Continuation<? super Palette> continuation) {
        paletteViewModel.getClass();
        // getOrThrow returns the suspension marker if the palette is not ready yet, in which case
        // ContinuationCallback resumes the caller later; if the callback has already run, it
        // returns the palette directly.
        SafeContinuation<? super Palette> cancellable = new SafeContinuation(DebugConfig.intercepted(continuation));
        // The builder clips the region to the bitmap and throws when they do not intersect; generate
        // runs the palette task on AsyncTask.THREAD_POOL_EXECUTOR.
        new Palette.Builder(bitmap).maximumColorCount(24).setRegion(rect.left, rect.top, rect.right, rect.bottom)
                .generate(new ContinuationCallback(cancellable));
        return cancellable.getOrThrow();
    }

    public static final boolean isDarkRegion(PaletteViewModel paletteViewModel, Palette palette, Bitmap bitmap, Rect rect) {
        Boolean bool;
        paletteViewModel.getClass();
        if (palette != null) {
            Palette.Swatch swatch = null;
            Palette.Swatch largest = null;
            // pick the swatch with the largest population
            for (Palette.Swatch swatch2 : palette.getSwatches()) {
                if (largest == null || swatch2.getPopulation() > largest.getPopulation()) {
                    largest = swatch2;
                }
            }
            if (largest != null) {
                swatch = largest;
            }
            // Luminance below 0.5 counts as dark. With no swatch the result is null, and the pixel
            // count below decides.
            bool = swatch == null ? null : (ColorUtils.calculateLuminance(swatch.getRgb()) < 0.5d ? Boolean.TRUE : Boolean.FALSE);
        } else {
            bool = null;
        }
        if (bool != null) {
            return bool.booleanValue();
        }
        // Fallback: a pixel is dark when red + green + blue is at most 185 out of 765, and the
        // region is dark when at least half its pixels are. Example: a 10x10 region with 50 dark
        // pixels gives 0.5, which is true. An empty region gives 0/0, which is NaN, so the result
        // is false.
        int width = rect.right - rect.left;
        int height = rect.bottom - rect.top;
        int count = width * height;
        int[] pixels = new int[count];
        bitmap.getPixels(pixels, 0, width, rect.left, rect.top, width, height);
        int darkCount = 0;
        for (int index = 0; index < count; index++) {
            int pixel = pixels[index];
            if (Color.green(pixel) + Color.red(pixel) + Color.blue(pixel) <= 185) {
                darkCount++;
            }
        }
        return ((double) darkCount) / ((double) count) >= 0.5d;
    }
}
