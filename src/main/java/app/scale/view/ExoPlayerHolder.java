package app.scale.view;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class ExoPlayerHolder extends k8.b_2 {
    public Exo2PlayerManager playerManager;

    public ExoPlayerHolder() {
        this.b();
    }

    @Override
    public final com.shuyu.gsyvideoplayer.player.c_2 a() {
        this.playerManager = new Exo2PlayerManager();
        return this.playerManager;
    }

    @Override
    public final void c(boolean enable) {
        super.c(enable);

        if (this.playerManager != null) {
            IMediaPlayer mediaPlayer = this.playerManager.getMediaPlayer();
            if (mediaPlayer instanceof IjkExo2MediaPlayer) {
                IjkExo2MediaPlayer exoPlayer = (IjkExo2MediaPlayer)mediaPlayer;
                // Installs values only when none are set, so a load control supplied earlier is
                // kept.
                if (exoPlayer.getLoadControl() == null) {
                    // Short buffers so playback starts quickly
                    androidx.media3.exoplayer.d_2.k("bufferForPlaybackMs", 250, 0, "0");
                    androidx.media3.exoplayer.d_2.k("bufferForPlaybackAfterRebufferMs", 500, 0, "0");
                    androidx.media3.exoplayer.d_2.k("minBufferMs", 5000, 250, "bufferForPlaybackMs");
                    androidx.media3.exoplayer.d_2.k("minBufferMs", 5000, 500, "bufferForPlaybackAfterRebufferMs");
                    androidx.media3.exoplayer.d_2.k("maxBufferMs", 5000, 5000, "minBufferMs");

                    J1.e_2 allocator = new J1.e_2();
                    // The arguments repeat the checked values: min 5000, max 5000, 250, then 500.
                    exoPlayer.setLoadControl(new androidx.media3.exoplayer.d_2(allocator, 5000, 5000, 250, 500));
                }

                // Same rule: an existing renderer factory is left untouched.
                if (exoPlayer.getRendererFactory() == null) {
                    l1.g_2 mRenderFactory = new l1.g_2(this.a);
                    mRenderFactory.c = 2;
                    mRenderFactory.d = true;
                    exoPlayer.setRendererFactory(mRenderFactory);
                }
            }
        }

    }
}
