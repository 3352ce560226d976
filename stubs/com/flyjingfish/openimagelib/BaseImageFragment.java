// Stand-in for OpenImage's BaseImageFragment (library not served): the base of one page of the image/video previewer.
package com.flyjingfish.openimagelib;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.widget.LoadingView;

import app.scale.view.LiveDataObserverAdapter;

/**
 * One page: shows the item's cover in the photo view with a spinner until it has loaded, then
 * calls {@link #onImageLoaded()}. The previewer sets the item, its page key and the start rule.
 */
public abstract class BaseImageFragment<T extends View> extends Fragment {
    /** The item this page shows. */
    public OpenImageUrl imageItem;
    /** Key of this page within the previewer. */
    public long pageKey;
    /** True once the cover has loaded. */
    public boolean imageLoaded;
    /** When true, a video waits for the page to be resumed before it starts. */
    public boolean startOnResume;
    /** The scale the page was last dragged to; 1 when at rest. */
    public float currentScale = 1f;

    /** The view a tap on the page goes to (the player for a video page). */
    protected abstract View getPlayerView();

    protected abstract LoadingView getLoadingView();

    protected abstract T getPhotoView();

    protected abstract T getSmallCoverImageView();

    protected void showLoading(View loadingView) {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideLoading(View loadingView) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /** True once the previewer reported that its enter transition has ended. */
    public boolean transitionEnded;

    /** Called when the enter transition into the previewer has ended. */
    public void onTransitionEnd() {
        if (!imageLoaded) {
            showLoading(getLoadingView());
        }
    }

    /** Called once the cover is shown. */
    protected void onImageLoaded() {
        imageLoaded = true;
        hideLoading(getLoadingView());
    }

    /** Back pressed on this page; true lets the previewer close. */
    public boolean onKeyBackDown() {
        return true;
    }

    /** The page is being dragged towards closing at the given scale. */
    protected void onTouchClose(float scale) {
        currentScale = scale;
    }

    /** The page was dragged and scaled, 1 when it went back to rest. */
    protected void onTouchScale(float scale) {
        currentScale = scale;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageLoaded = false;
        // The previewer's end of transition reaches the page once it is shown (app.scale.view's observer, kind 1).
        ((OpenImageActivity) requireActivity()).transitionEnd.observe(getViewLifecycleOwner(), new LiveDataObserverAdapter(1, this));
        T photoView = getPhotoView();
        if (imageItem == null || !(photoView instanceof android.widget.ImageView)) {
            onImageLoaded();
            return;
        }
        showLoading(getLoadingView());
        Glide.with(this).load(imageItem.getImageUrl()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                hideLoading(getLoadingView());
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                onImageLoaded();
                return false;
            }
        }).into((android.widget.ImageView) photoView);
    }
}
