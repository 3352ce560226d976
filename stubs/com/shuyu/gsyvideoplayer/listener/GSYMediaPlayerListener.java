// Stand-in for GSYVideoPlayer's GSYMediaPlayerListener (library not served): the view a player manager reports to.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onVideoPause();

    void onVideoResume();

    void onCompletion();
}
