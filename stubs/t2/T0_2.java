// Stand-in for Media3 session's PlayerInfo snapshot (package-private in the served library), as a merged runnable names it.
package t2;

import androidx.media3.common.Player;

/** What a session tells its controllers about the player at one moment. */
public final class T0_2 {
    public final int playbackState;
    public final boolean playWhenReady;
    public final long positionMs;

    public T0_2(Player player) {
        this.playbackState = player.getPlaybackState();
        this.playWhenReady = player.getPlayWhenReady();
        this.positionMs = player.getCurrentPosition();
    }
}
