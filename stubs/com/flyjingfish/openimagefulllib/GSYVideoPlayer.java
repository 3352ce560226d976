// Stand-in for OpenImage's GSYVideoPlayer (library not served): the previewer's base video player, which reports the video's size.
package com.flyjingfish.openimagefulllib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.scale.view.PlayerManager;

public class GSYVideoPlayer extends StandardGSYVideoPlayer {
    /** Told the video's size once the decoder knows it. */
    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    private OnVideoSizeChangedListener videoSizeListener;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Identifies this player among the previewer's players. */
    public String getVideoKey() {
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    /** Each previewer player has a decoder of its own, kept under its key in the app's PlayerManager. */
    @Override
    protected GSYVideoBaseManager getGSYVideoManager() {
        return PlayerManager.getOrCreate(getVideoKey());
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.videoSizeListener = listener;
    }

    /** True while the video itself is on screen (playing or paused), false while its cover shows. */
    public boolean isShowingVideo() {
        return prepared && getTextureViewContainer().getVisibility() == View.VISIBLE;
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (videoSizeListener != null) {
            videoSizeListener.onVideoSizeChanged(width, height);
        }
    }
}
