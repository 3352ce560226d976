// Stand-in for GSYVideoPlayer's VideoAllCallBack (library not served): player events a screen listens to.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    /** The view that shows the video was replaced (e.g. on entering or leaving full screen). */
    void onPlayerChanged();
}
