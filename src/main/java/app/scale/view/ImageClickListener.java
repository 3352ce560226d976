/*
 * Leaves full-screen video on click. Orientation is restored first; exitFullScreen is then posted
 * after the delay backToProtVideo returns when the full animation is on, or at once otherwise.
 */
package app.scale.view;

import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class ImageClickListener implements View.OnClickListener {
    public final com.flyjingfish.openimagefulllib.FullScreenHelper target;


    public ImageClickListener(com.flyjingfish.openimagefulllib.FullScreenHelper target) {
        this.target = target;
    }


    @Override
    public void onClick(View v) {
        StandardGSYVideoPlayer videoPlayer = target.player;
        int backToProtVideo = target.orientationUtils.backToProtVideo();
        // backToProtVideo runs on every click; the option only decides whether its result is used
        // as the delay.
        int delay = !target.optionBuilder.isShowFullAnimation() ? 0 : backToProtVideo;
        target.handler.postDelayed(target::exitFullScreen, delay);
    }
}
