/*
 * A GSYVideoPlayer manager whose player gets short buffering and extension-preferring renderers.
 * getPlayManager builds a new Exo2PlayerManager on each call and keeps the latest in
 * playerManager. onPlayerCreated reads that field after the superclass has run. Load control and
 * renderer factory are set only when the player has none, so settings supplied elsewhere are kept.
 */
package app.scale.view;

import androidx.media3.common.C;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class ExoPlayerHolder extends GSYVideoBaseManager {
    public Exo2PlayerManager playerManager;

    public ExoPlayerHolder() {
        this.init();
    }

    @Override
    public final IPlayerManager getPlayManager() {
        this.playerManager = new Exo2PlayerManager();
        return this.playerManager;
    }

    @Override
    public final void onPlayerCreated(boolean enable) {
        super.onPlayerCreated(enable);

        if (this.playerManager != null) {
            IMediaPlayer mediaPlayer = this.playerManager.getMediaPlayer();
            if (mediaPlayer instanceof IjkExo2MediaPlayer) {
                IjkExo2MediaPlayer exoPlayer = (IjkExo2MediaPlayer)mediaPlayer;
                if (exoPlayer.getLoadControl() == null) {
                    // Short buffers so playback starts quickly. The builder checks the same
                    // bounds: each playback buffer >= 0, min >= both of them, max >= min.
                    DefaultLoadControl.Builder loadControl = new DefaultLoadControl.Builder();

                    // trimOnReset is true, so the allocator frees its memory when the player
                    // resets.
                    DefaultAllocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
                    // Min and max are both 5000 ms, so loading aims at a fixed 5 s ahead. Playback
                    // starts after 250 ms of buffered media, or after 500 ms following a rebuffer.
                    exoPlayer.setLoadControl(loadControl.setAllocator(allocator).setBufferDurationsMs(5000, 5000, 250, 500).build());
                }

                if (exoPlayer.getRendererFactory() == null) {
                    DefaultRenderersFactory mRenderFactory = new DefaultRenderersFactory(this.context);
                    // PREFER tries extension renderers ahead of the built-in ones, and decoder
                    // fallback moves on to the next decoder if one fails to initialise.
                    mRenderFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
                    mRenderFactory.setEnableDecoderFallback(true);
                    exoPlayer.setRendererFactory(mRenderFactory);
                }
            }
        }

    }
}
