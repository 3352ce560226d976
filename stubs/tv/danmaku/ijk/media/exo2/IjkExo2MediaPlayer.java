// Stand-in for GSYVideoPlayer's Exo2 IjkExo2MediaPlayer (library not served): an IMediaPlayer over Media3's ExoPlayer.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.RenderersFactory;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The load control and renderers factory, when set before preparing, build the ExoPlayer; its end
 * and video size go to the listeners.
 */
public class IjkExo2MediaPlayer implements IMediaPlayer, Player.Listener {
    private final Context context;
    private LoadControl loadControl;
    private RenderersFactory rendererFactory;
    private ExoPlayer player;
    private String url;
    private Surface surface;
    private OnCompletionListener completionListener;
    private OnVideoSizeChangedListener videoSizeListener;

    public IjkExo2MediaPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public LoadControl getLoadControl() {
        return loadControl;
    }

    public void setLoadControl(LoadControl loadControl) {
        this.loadControl = loadControl;
    }

    public RenderersFactory getRendererFactory() {
        return rendererFactory;
    }

    public void setRendererFactory(RenderersFactory rendererFactory) {
        this.rendererFactory = rendererFactory;
    }

    @Override
    public void setDataSource(Context context, String url) {
        this.url = url;
    }

    @Override
    public String getDataSource() {
        return url;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.videoSizeListener = listener;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED && completionListener != null) {
            completionListener.onCompletion(this);
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize size) {
        if (size.width > 0 && size.height > 0 && videoSizeListener != null) {
            videoSizeListener.onVideoSizeChanged(this, size.width, size.height, 1, 1);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (player != null) {
            player.setVideoSurface(surface);
        }
    }

    @Override
    public void prepareAsync() {
        ExoPlayer.Builder builder = rendererFactory != null
                ? new ExoPlayer.Builder(context, rendererFactory) : new ExoPlayer.Builder(context);
        if (loadControl != null) {
            builder.setLoadControl(loadControl);
        }
        player = builder.build();
        player.addListener(this);
        player.setVideoSurface(surface);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
    }

    @Override
    public void start() {
        if (player != null) {
            // As a media player does, a start after the end plays again from the beginning.
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(0);
            }
            player.play();
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    @Override
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0L;
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
