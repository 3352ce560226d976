// Stand-in for OpenImage's GSYVideoPlayer (library not served): the previewer's base video player, which reports the video's size.
package com.flyjingfish.openimagefulllib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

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

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.videoSizeListener = listener;
    }

    /** True while the video itself is on screen (playing or paused), false while its cover shows. */
    public boolean isShowingVideo() {
        return mediaPlayer != null && getTextureViewContainer().getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onVideoSizeChanged(int width, int height) {
        if (videoSizeListener != null) {
            videoSizeListener.onVideoSizeChanged(width, height);
        }
    }
}
