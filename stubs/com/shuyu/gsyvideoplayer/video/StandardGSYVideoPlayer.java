// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (library not served): a video view with start and back buttons.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

/**
 * Plays one URL through its video manager's decoder into a TextureView, and hears the manager's
 * events. A subclass picks the manager, and may add its own layout through {@link #getLayoutId()};
 * it is inflated above the video.
 */
public abstract class StandardGSYVideoPlayer extends FrameLayout
        implements TextureView.SurfaceTextureListener, View.OnClickListener, GSYMediaPlayerListener {
    protected final FrameLayout textureViewContainer;
    protected final ImageView startButton;
    protected final ImageView backButton;
    protected String url;
    protected long seekOnStart;
    /** True from startPlayLogic until the manager's decoder is released. */
    protected boolean prepared;
    private Surface surface;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureViewContainer = new FrameLayout(context);
        addView(textureViewContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        textureViewContainer.addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(this);
        addView(startButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    /** The manager whose decoder plays this view's video. */
    protected abstract GSYVideoBaseManager getGSYVideoManager();

    /** A tap on the video or its start button toggles playback. */
    @Override
    public void onClick(View v) {
        if (prepared && getGSYVideoManager().isPlaying()) {
            onVideoPause();
        } else if (prepared) {
            onVideoResume();
        } else {
            startPlayLogic();
        }
    }

    /** Called when the decoder knows the video's size. */
    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    /** A layout of the subclass's own, 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    public View getStartButton() {
        return startButton;
    }

    public View getBackButton() {
        return backButton;
    }

    public ViewGroup getTextureViewContainer() {
        return textureViewContainer;
    }

    public boolean setUp(String url) {
        this.url = url;
        return url != null;
    }

    /** Where the next start begins, in ms. */
    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    /** Prepares the URL in the manager, with this view as its listener, and starts it; the video shows once there is a surface. */
    public void startPlayLogic() {
        release();
        if (url == null) {
            return;
        }
        GSYVideoBaseManager manager = getGSYVideoManager();
        manager.setListener(this);
        manager.prepare(getContext(), url, false);
        manager.setDisplay(surface);
        if (seekOnStart > 0) {
            manager.seekTo(seekOnStart);
            seekOnStart = 0;
        }
        prepared = true;
        manager.start();
        startButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    @Override
    public void onVideoPause() {
        if (prepared && getGSYVideoManager().isPlaying()) {
            getGSYVideoManager().pause();
            startButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    @Override
    public void onVideoResume() {
        if (prepared && !getGSYVideoManager().isPlaying()) {
            getGSYVideoManager().start();
            startButton.setImageResource(android.R.drawable.ic_media_pause);
        }
    }

    /** The video played to its end. */
    @Override
    public void onAutoCompletion() {
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    /** The manager let go of this view's decoder. */
    @Override
    public void onCompletion() {
        prepared = false;
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    /** The playing position in ms, 0 when nothing plays. */
    public long getCurrentPositionWhenPlaying() {
        return prepared ? getGSYVideoManager().getCurrentPosition() : 0L;
    }

    /** Hides the controls, leaving the video alone. */
    public void hideAllWidget() {
        startButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
    }

    public void release() {
        if (prepared) {
            prepared = false;
            getGSYVideoManager().releaseMediaPlayer();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (prepared) {
            getGSYVideoManager().setDisplay(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (prepared) {
            getGSYVideoManager().setDisplay(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
