/*
 * Connects Palette's asynchronous generation to a Kotlin coroutine: when the palette is ready, the
 * stored continuation resumes with it, and the suspended caller receives the Palette as its
 * result.
 */
package app.music;

import androidx.palette.graphics.Palette;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

public final class ContinuationCallback implements Palette.PaletteAsyncListener {
    public final Continuation<? super Palette> continuation;

    public ContinuationCallback(SafeContinuation<? super Palette> safeContinuation) {
        this.continuation = safeContinuation;
    }

    @Override
    public final void onGenerated(Palette palette) {
        this.continuation.resumeWith(palette);
    }
}
