// Stand-in for GSYVideoPlayer's GSYVideoBaseManager (library not served): one decoder shared by the views that show it.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A subclass picks the player manager; {@link #onPlayerCreated(boolean)} lets it set decoder
 * options between creating and preparing the decoder.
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
            mediaPlayer.prepareAsync();
        }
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
