/*
 * Builds media3 fallback options from a track selection by counting its excluded tracks.
 */
package media.track;

import android.os.SystemClock;

import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public final class TrackCounter
{
    /**
     * Checks every track against the current elapsed time. E.g. 4 tracks with 1 excluded give
     * options for one location with none excluded, 4 tracks and 1 excluded.
     */
    public static LoadErrorHandlingPolicy.FallbackOptions countTracks(ExoTrackSelection trackselection)
    {
        long timestampMs = SystemClock.elapsedRealtime();
        int k = trackselection.length();
        int i = 0;
        int i1 = 0;
        for(; i < k; i++)
            if(trackselection.isTrackExcluded(i, timestampMs))
                i1++;

        return new LoadErrorHandlingPolicy.FallbackOptions(1, 0, k, i1);
    }

}
