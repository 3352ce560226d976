// Stand-in for GSYVideoPlayer's GSYVideoBaseManager (library not served): one decoder shared by the views that show it.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A subclass picks the player manager; {@link #onPlayerCreated(boolean)} lets it set decoder
 * options between creating and preparing the decoder. The decoder's end and video size go to the
 * listener, the view that shows it.
 */
public abstract class GSYVideoBaseManager {
    protected Context context;
    protected IPlayerManager playerManager;
    protected GSYMediaPlayerListener listener;
    protected Handler mainHandler;
    protected boolean cache;

    /** The player manager to use for the next video. */
    protected abstract IPlayerManager getPlayManager();

    protected void init() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /** Called with the decoder created and not yet prepared. */
    protected void onPlayerCreated(boolean cache) {
        this.cache = cache;
    }

    /** Creates the decoder for the URL and prepares it. */
    public void prepare(Context context, String url, boolean cache) {
        releaseMediaPlayer();
        this.context = context.getApplicationContext();
        playerManager = getPlayManager();
        playerManager.initVideoPlayer(this.context, url);
        onPlayerCreated(cache);
        IMediaPlayer mediaPlayer = playerManager.getMediaPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(mp -> {
                if (listener != null) {
                    listener.onAutoCompletion();
                }
            });
            mediaPlayer.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) -> {
                if (listener != null) {
                    listener.onVideoSizeChanged(width, height);
                }
            });
            mediaPlayer.prepareAsync();
        }
    }

    /** The decoder, or null when none is prepared. */
    private IMediaPlayer mediaPlayer() {
        return playerManager != null ? playerManager.getMediaPlayer() : null;
    }

    /** The surface the video is drawn on, null for none. */
    public void setDisplay(Surface surface) {
        if (mediaPlayer() != null) {
            mediaPlayer().setSurface(surface);
        }
    }

    public void start() {
        if (mediaPlayer() != null) {
            mediaPlayer().start();
        }
    }

    public void pause() {
        if (mediaPlayer() != null) {
            mediaPlayer().pause();
        }
    }

    public void seekTo(long positionMs) {
        if (mediaPlayer() != null) {
            mediaPlayer().seekTo(positionMs);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer() != null && mediaPlayer().isPlaying();
    }

    public long getCurrentPosition() {
        return mediaPlayer() != null ? mediaPlayer().getCurrentPosition() : 0L;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public void releaseMediaPlayer() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
    }
}
