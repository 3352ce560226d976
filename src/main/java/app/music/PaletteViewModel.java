package app.music;

import app.config.DebugConfig;
import app.viewmodel.BaseViewModel;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;

import java.util.Collections;

import coroutines.Continuation;
import coroutines.SafeContinuation;
import graphics.ColorUtils;
import lang.JobHook;
import palette.Palette;
import palette.PaletteTask;

public final class PaletteViewModel extends BaseViewModel {
    public final androidx.lifecycle.x_2<JobHook<Boolean, Boolean>> darkState = new androidx.lifecycle.x_2<>();

    /**
     * Suspends until a palette of at most 24 colors is built off the main thread from the part of
     * the bitmap inside rect.
     */
    public static final Object extractPalette(PaletteViewModel paletteViewModel, Bitmap bitmap, Rect rect, Continuation<? super Palette> continuation) {
        paletteViewModel.getClass();
        SafeContinuation<? super Palette> cancellable = new SafeContinuation(DebugConfig.intercepted(continuation));
        Palette.Builder page = new Palette.Builder(bitmap);
        page.maxColors = 24;
        int left = rect.left;
        int top = rect.top;
        int right = rect.right;
        int bottom = rect.bottom;
        Bitmap source = page.bitmap;
        if (source != null) {
            if (page.region == null) {
                page.region = new Rect();
            }
            // The region is clipped to the bitmap. For a 100x100 bitmap, rect (50,50,200,200)
            // samples (50,50,100,100). A rect wholly outside throws.
            page.region.set(0, 0, source.getWidth(), page.bitmap.getHeight());
            if (!page.region.intersect(left, top, right, bottom)) {
                throw new IllegalArgumentException("The given region must intersect with the Bitmap's dimensions.");
            }
        }
        new PaletteTask(page, new ContinuationCallback(cancellable)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, source);
        // If the task has not finished, this returns the suspension marker and the result arrives
        // through the callback.
        return cancellable.getOrThrow();
    }

    /**
     * The most populous swatch decides: luminance below 0.5 is dark. With no palette or no
     * swatches, count pixels instead.
     */
    public static final boolean isDarkRegion(PaletteViewModel paletteViewModel, Palette palette, Bitmap bitmap, Rect rect) {
        Boolean bool;
        paletteViewModel.getClass();
        if (palette != null) {
            Palette.Swatch swatch = null;
            Palette.Swatch largest = null;
            // pick the swatch with the largest population
            for (Palette.Swatch swatch2 : Collections.unmodifiableList(palette.swatches)) {
                if (largest == null || swatch2.population > largest.population) {
                    largest = swatch2;
                }
            }
            if (largest != null) {
                swatch = largest;
            }
            bool = swatch == null ? null : (ColorUtils.calculateLuminance(swatch.rgb) < 0.5d ? Boolean.TRUE : Boolean.FALSE);
        } else {
            bool = null;
        }
        if (bool != null) {
            return bool.booleanValue();
        }
        int width = rect.right - rect.left;
        int height = rect.bottom - rect.top;
        // rect must lie inside the bitmap or getPixels throws. An empty rect makes 0/0 = NaN,
        // which compares false, so it reports light.
        int count = width * height;
        int[] pixels = new int[count];
        bitmap.getPixels(pixels, 0, width, rect.left, rect.top, width, height);
        int darkCount = 0;
        for (int index = 0; index < count; index++) {
            int pixel = pixels[index];
            // A pixel is dark when r+g+b is at most 185, e.g. (60,60,60) sums to 180. The region
            // is dark when at least half its pixels are.
            if (Color.green(pixel) + Color.red(pixel) + Color.blue(pixel) <= 185) {
                darkCount++;
            }
        }
        return ((double) darkCount) / ((double) count) >= 0.5d;
    }
}
