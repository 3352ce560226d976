package media.track;

import android.os.SystemClock;

import media.load.FallbackPolicy;

public final class TrackCounter
{
    public static FallbackPolicy.TrackCountResult countTracks(TrackSelection trackselection)
    {
        // One timestamp is taken so every track is checked for blacklisting against the same
        // moment.
        long timestampMs = SystemClock.elapsedRealtime();
        int k = trackselection.length();
        int i = 0;
        int i1 = 0;
        for(; i < k; i++)
            if(trackselection.isBlacklisted(i, timestampMs))
                i1++;

        return new FallbackPolicy.TrackCountResult(1, 0, k, i1);
    }

}
