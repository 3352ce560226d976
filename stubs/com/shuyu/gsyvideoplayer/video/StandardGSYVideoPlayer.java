// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (library not served): a video view with start and back buttons.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Plays one URL with the framework's MediaPlayer into a TextureView. A subclass may add its own
 * layout through {@link #getLayoutId()}; it is inflated above the video.
 */
public class StandardGSYVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener, View.OnClickListener {
    protected final FrameLayout textureViewContainer;
    protected final ImageView startButton;
    protected final ImageView backButton;
    protected String url;
    protected long seekOnStart;
    protected MediaPlayer mediaPlayer;
    private Surface surface;
    private boolean startWhenSurfaceReady;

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

    /** A tap on the video or its start button toggles playback. */
    @Override
    public void onClick(View v) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            onVideoPause();
        } else if (mediaPlayer != null) {
            onVideoResume();
        } else {
            startPlayLogic();
        }
    }

    /** Called when the decoder knows the video's size. */
    protected void onVideoSizeChanged(int width, int height) {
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

    /** Prepares the URL and starts once both the player and the surface are ready. */
    public void startPlayLogic() {
        release();
        if (url == null) {
            return;
        }
        startWhenSurfaceReady = true;
        if (surface != null) {
            openPlayer();
        }
    }

    private void openPlayer() {
        startWhenSurfaceReady = false;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setDataSource(url);
        } catch (java.io.IOException e) {
            release();
            return;
        }
        player.setSurface(surface);
        player.setOnPreparedListener(mp -> {
            if (seekOnStart > 0) {
                mp.seekTo((int) seekOnStart);
                seekOnStart = 0;
            }
            mp.start();
            startButton.setImageResource(android.R.drawable.ic_media_pause);
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (width > 0 && height > 0) {
                onVideoSizeChanged(width, height);
            }
        });
        player.setOnCompletionListener(mp -> startButton.setImageResource(android.R.drawable.ic_media_play));
        player.prepareAsync();
    }

    public void onVideoPause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            startButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    public void onVideoResume() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            startButton.setImageResource(android.R.drawable.ic_media_pause);
        }
    }

    /** The playing position in ms, 0 when nothing plays. */
    public long getCurrentPositionWhenPlaying() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0L;
    }

    /** Hides the controls, leaving the video alone. */
    public void hideAllWidget() {
        startButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (startWhenSurfaceReady) {
            openPlayer();
        } else if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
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
