// Stand-in for ijkplayer's IMediaPlayer (library not served): the decoder a GSY player manager drives.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.view.Surface;

public interface IMediaPlayer {
    void setDataSource(Context context, String url);

    void setSurface(Surface surface);

    void prepareAsync();

    void start();

    void pause();

    void seekTo(long positionMs);

    long getCurrentPosition();

    boolean isPlaying();

    void release();
}
