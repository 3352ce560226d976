/*
 * Abstract base for track selectors: subclasses implement init and selectTracks, while parameters,
 * renderer configuration and the event hooks have defaults that do nothing or return fixed values.
 * release drops the two held references.
 */
package media.track;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

public abstract class TrackSelector
{
    public interface SelectionToken {}

    public SelectionToken listener;
    public BandwidthMeter selectionResult;

    public abstract void init(Object mappedtracks);

    public abstract TrackSelectorResult selectTracks(RendererCapabilities renderers[], TrackGroupArray trackselections, MediaSource.MediaPeriodId mediaperiodid, Timeline timeline);

    public void onEvents(AudioAttributes events)
    {
    }

    public void onParametersChanged(TrackSelectionParameters parameters)
    {
    }

    /**
     * Returns the library's default parameters without context unless a subclass overrides it;
     * onParametersChanged ignores updates by default.
     */
    public TrackSelectionParameters getParameters()
    {
        return TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT;
    }

    public RendererCapabilities.Listener getRendererConfiguration()
    {
        return null;
    }

    /**
     * Clears both fields, so a released selector holds neither reference.
     */
    public void release()
    {
        listener = null;
        selectionResult = null;
    }
}
