package app.scale.view;

import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class ImageClickListener implements View.OnClickListener {
    public final com.flyjingfish.openimagefulllib.b_2 target;


    public ImageClickListener(com.flyjingfish.openimagefulllib.b_2 target) {
        this.target = target;
    }


    @Override
    public void onClick(View v) {
        StandardGSYVideoPlayer videoPlayer = target.a;
        int backToProtVideo = target.e.backToProtVideo();
        // Waits backToProtVideo() only when the full animation is shown; otherwise the action is
        // posted with 0 ms delay.
        int delay = !target.f.isShowFullAnimation() ? 0 : backToProtVideo;
        target.j.postDelayed(new com.flyjingfish.openimagefulllib.a_2(target), delay);
    }
}
