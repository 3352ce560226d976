/*
 * Result of track selection: one renderer configuration and one selection per renderer, plus the
 * tracks and an info object passed through as given.
 */
package media.track;

import androidx.media3.common.Tracks;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.RendererConfiguration;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import java.util.Objects;

public final class TrackSelectorResult
{
    public final Object info;
    public final int rendererCount;
    public final RendererConfiguration renderers[];
    public final ExoTrackSelection selections[];
    public final Tracks tracks;

    /**
     * Compares the configuration and selection at index i with another result by Objects.equals; a
     * null other returns false, and i must be valid in both results' arrays.
     */
    public final boolean isEquivalent(TrackSelectorResult trackselectorresult, int i)
    {
        if(trackselectorresult == null)
            return false;
        int apiLevel = Util.SDK_INT;
        return Objects.equals(renderers[i], trackselectorresult.renderers[i]) && Objects.equals(selections[i], trackselectorresult.selections[i]);
    }

    public final boolean isRendererEnabled(int i)
    {
        // A null configuration marks a renderer as disabled.
        return renderers[i] != null;
    }

    public TrackSelectorResult(RendererConfiguration rendererconfig[], ExoTrackSelection trackselection[], Tracks tracks, Object mappedtracks)
    {
        // Both arrays must be the same length, one slot per renderer. The selections array is
        // cloned so later edits to the caller's array leave this result unchanged, while renderers
        // keeps the array passed in.
        Assertions.checkArgument(rendererconfig.length == trackselection.length);
        renderers = rendererconfig;
        selections = (ExoTrackSelection[])trackselection.clone();
        this.tracks = tracks;
        info = mappedtracks;
        rendererCount = rendererconfig.length;
    }
}
