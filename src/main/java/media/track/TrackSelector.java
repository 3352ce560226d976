package media.track;

import media.common.Events;
import media.common.Parameters;
import media.load.SelectionResult;
import media.source.MediaSource;
import media.source.TrackSelections;

/**
 * Subclasses must implement init and selectTracks; the other hooks default to no-ops, default
 * parameters and a null renderer configuration.
 */
public abstract class TrackSelector
{
    public interface SelectionToken {}

    public SelectionToken listener;
    public SelectionResult selectionResult;

    public abstract void init(TrackMapper.MappedTracks mappedtracks);

    public abstract TrackSelectorResult selectTracks(androidx.media3.exoplayer.p_2 renderers[], TrackSelections trackselections, MediaSource.MediaPeriodId mediaperiodid, androidx.media3.common.l_2 timeline);

    public void onEvents(Events events)
    {
    }

    public void onParametersChanged(Parameters parameters)
    {
    }

    public Parameters getParameters()
    {
        return Parameters.DEFAULT;
    }

    public androidx.media3.exoplayer.p_2.a_2 getRendererConfiguration()
    {
        return null;
    }

    /**
     * Clears the listener and the stored selection result; both stay null until set again.
     */
    public void release()
    {
        listener = null;
        selectionResult = null;
    }
}
