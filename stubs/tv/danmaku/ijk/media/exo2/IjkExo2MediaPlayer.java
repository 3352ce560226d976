// Stand-in for GSYVideoPlayer's Exo2 IjkExo2MediaPlayer (library not served): an IMediaPlayer over Media3's ExoPlayer.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.RenderersFactory;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** The load control and renderers factory, when set before preparing, build the ExoPlayer. */
public class IjkExo2MediaPlayer implements IMediaPlayer {
    private final Context context;
    private LoadControl loadControl;
    private RenderersFactory rendererFactory;
    private ExoPlayer player;
    private String url;
    private Surface surface;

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
        player.setVideoSurface(surface);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
    }

    @Override
    public void start() {
        if (player != null) {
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
