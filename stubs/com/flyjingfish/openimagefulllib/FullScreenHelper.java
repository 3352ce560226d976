// Stand-in for OpenImage's full-screen video helper (library not served): takes a preview player in and out of full screen.
package com.flyjingfish.openimagefulllib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class FullScreenHelper {
    public final StandardGSYVideoPlayer player;
    public final OrientationUtils orientationUtils;
    public final GSYVideoOptionBuilder optionBuilder = new GSYVideoOptionBuilder();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** True while the player is shown full screen. */
    public boolean fullScreen;

    public FullScreenHelper(StandardGSYVideoPlayer player, Activity activity) {
        this.player = player;
        this.orientationUtils = new OrientationUtils(activity);
    }

    public void enterFullScreen() {
        if (!fullScreen) {
            fullScreen = true;
            orientationUtils.resolveByClick();
            notifyPlayerChanged();
        }
    }

    /** Leaves full screen once the screen has turned back. */
    public void backFromFull() {
        if (fullScreen) {
            int delay = orientationUtils.backToProtVideo();
            handler.postDelayed(this::exitFullScreen, optionBuilder.isShowFullAnimation() ? delay : 0);
        }
    }

    /** Shows the player in its page again; the screen is expected to be upright already. */
    public void exitFullScreen() {
        if (fullScreen) {
            fullScreen = false;
            notifyPlayerChanged();
        }
    }

    private void notifyPlayerChanged() {
        VideoAllCallBack callBack = optionBuilder.getVideoAllCallBack();
        if (callBack != null) {
            callBack.onPlayerChanged();
        }
    }
}
