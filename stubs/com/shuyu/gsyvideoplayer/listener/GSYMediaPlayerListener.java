// Stand-in for GSYVideoPlayer's GSYMediaPlayerListener (library not served): the view a player manager reports to.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onVideoPause();

    void onVideoResume();

    /** The manager let go of the decoder. */
    void onCompletion();

    /** The video played to its end. */
    void onAutoCompletion();

    /** The decoder knows the video's size. */
    void onVideoSizeChanged(int width, int height);
}
