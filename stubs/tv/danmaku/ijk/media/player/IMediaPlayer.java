// Stand-in for ijkplayer's IMediaPlayer (library not served): the decoder a GSY player manager drives.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.view.Surface;

public interface IMediaPlayer {
    /** Told when the video has played to its end. */
    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    /** Told the video's size once the decoder knows it. */
    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    void setDataSource(Context context, String url);

    /** The URL set by setDataSource. */
    String getDataSource();

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setSurface(Surface surface);

    void prepareAsync();

    void start();

    void pause();

    void seekTo(long positionMs);

    long getCurrentPosition();

    boolean isPlaying();

    void release();
}
