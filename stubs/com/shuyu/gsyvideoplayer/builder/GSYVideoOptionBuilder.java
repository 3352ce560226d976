// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder (library not served): the options a player is set up with.
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class GSYVideoOptionBuilder {
    private VideoAllCallBack videoAllCallBack;
    private boolean showFullAnimation;

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
        return this;
    }

    public VideoAllCallBack getVideoAllCallBack() {
        return videoAllCallBack;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean show) {
        this.showFullAnimation = show;
        return this;
    }

    public boolean isShowFullAnimation() {
        return showFullAnimation;
    }
}
