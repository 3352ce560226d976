package app.music;

import coroutines.Continuation;
import coroutines.SafeContinuation;
import palette.Palette;

/**
 * Passes each generated palette to the waiting continuation, resuming the suspended caller.
 */
public final class ContinuationCallback implements Palette.PaletteAsyncListener {
    public final Continuation<Palette> continuation;

    public ContinuationCallback(SafeContinuation safeContinuation) {
        this.continuation = safeContinuation;
    }

    @Override
    public final void onGenerated(Palette palette) {
        this.continuation.resumeWith(palette);
    }
}
