package media.track;

import media.render.RendererConfig;
import media.util.Assertions;
import media.util.Util;

import java.util.Objects;

public final class TrackSelectorResult
{
    public final Object info;
    public final int rendererCount;
    public final RendererConfig renderers[];
    public final TrackSelection selections[];
    public final androidx.media3.common.m_2 tracks;

    /**
     * A null other result gives false; i must be a valid index in both results.
     */
    public final boolean isEquivalent(TrackSelectorResult trackselectorresult, int i)
    {
        if(trackselectorresult == null)
            return false;
        int apiLevel = Util.apiLevel;
        return Objects.equals(renderers[i], trackselectorresult.renderers[i]) && Objects.equals(selections[i], trackselectorresult.selections[i]);
    }

    /**
     * A null renderer config at i means that renderer is disabled.
     */
    public final boolean isRendererEnabled(int i)
    {
        return renderers[i] != null;
    }

    public TrackSelectorResult(RendererConfig rendererconfig[], TrackSelection trackselection[], androidx.media3.common.m_2 tracks, TrackMapper.MappedTracks mappedtracks)
    {
        Assertions.checkArgument(rendererconfig.length == trackselection.length);
        renderers = rendererconfig;
        // The selection array is copied, so later writes to the caller's array do not show here;
        // renderers is kept as passed.
        selections = (TrackSelection[])trackselection.clone();
        this.tracks = tracks;
        info = mappedtracks;
        rendererCount = rendererconfig.length;
    }
}
