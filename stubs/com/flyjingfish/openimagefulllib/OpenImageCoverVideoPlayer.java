// Stand-in for OpenImage's OpenImageCoverVideoPlayer (library not served): a preview video player with a cover picture.
package com.flyjingfish.openimagefulllib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.flyjingfish.openimagelib.photoview.PhotoView;
import com.flyjingfish.openimagelib.widget.LoadingView;

/**
 * Shows a cover (and a small cover) until the video plays; pauses with its lifecycle owner and
 * releases the player when the owner is destroyed.
 */
public class OpenImageCoverVideoPlayer extends GSYVideoPlayer {
    protected final PhotoView coverImageView;
    protected final PhotoView smallCoverImageView;
    protected final LoadingView loadingView;

    public OpenImageCoverVideoPlayer(Context context) {
        this(context, null);
    }

    public OpenImageCoverVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverImageView = new PhotoView(context);
        addView(coverImageView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        smallCoverImageView = new PhotoView(context);
        smallCoverImageView.setVisibility(View.GONE);
        addView(smallCoverImageView, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new LoadingView(context);
        loadingView.setVisibility(View.GONE);
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public PhotoView getCoverImageView() {
        return coverImageView;
    }

    public PhotoView getSmallCoverImageView() {
        return smallCoverImageView;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_PAUSE) {
                onVideoPause();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                release();
            }
        });
    }

    /** Sets the video up and returns the helper that takes it full screen. */
    public FullScreenHelper setUpVideo(String url) {
        setUp(url);
        return new FullScreenHelper(this, findActivity(getContext()));
    }

    /** Shows the video again after a drag hid it, with the cover out of the way. */
    public void showTextureView() {
        getTextureViewContainer().setVisibility(View.VISIBLE);
        coverImageView.setVisibility(prepared ? View.GONE : View.VISIBLE);
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        coverImageView.setVisibility(View.GONE);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
