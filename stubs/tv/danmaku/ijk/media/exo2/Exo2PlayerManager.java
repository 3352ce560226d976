// Stand-in for GSYVideoPlayer's Exo2PlayerManager (library not served): a player manager whose decoder is Media3's ExoPlayer.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class Exo2PlayerManager implements IPlayerManager {
    private IjkExo2MediaPlayer mediaPlayer;

    /** The decoder, or null before initVideoPlayer; callers may set its options before it prepares. */
    @Override
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** Creates the decoder only; the caller prepares it, so options set in between count. */
    @Override
    public void initVideoPlayer(Context context, String url) {
        release();
        mediaPlayer = new IjkExo2MediaPlayer(context);
        mediaPlayer.setDataSource(context, url);
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
