/*
 * Resizes a video drawable to fit its parent while keeping the aspect ratio, whenever the reported
 * video size changes. The fitted size is stored on the drawable. When the parent is a
 * ScaleRelativeLayout, the zoom limits of its attacher are recomputed and the attacher is updated.
 */
package app.scale.view;

import com.flyjingfish.openimagelib.OpenImageConfig;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.flyjingfish.openimagefulllib.GSYVideoPlayer;
import com.flyjingfish.openimagefulllib.ScaleDrawable;
import com.flyjingfish.openimagefulllib.ScaleRelativeLayout;

public final class VideoSizeListener implements GSYVideoPlayer.OnVideoSizeChangedListener {
    public final ScaleDrawable holder;

    public VideoSizeListener(ScaleDrawable holder) {
        this.holder = holder;
    }

    @Override
    public final void onVideoSizeChanged(int width, int height) {
        ScaleDrawable focusDrawable = holder;
        // videoWidth and videoHeight hold the last video size handled. They are written only at the end, so a
        // repeated callback with the same size does nothing.
        if (focusDrawable.videoHeight != height || focusDrawable.videoWidth != width) {
            ViewParent parent = focusDrawable.getParent();
            ViewGroup.LayoutParams lp = focusDrawable.getLayoutParams();
            // The parent must be a ViewGroup, because its measured size is the box that the video
            // is fitted into.
            ViewGroup parentView = (ViewGroup) parent;
            int parentWidth = parentView.getWidth();
            int parentHeight = parentView.getHeight();
            float parentRatio = parentHeight * 1f / parentWidth;
            float videoRatio = height * 1f / width;
            // fit the video into the parent while keeping its aspect ratio
            if (videoRatio > parentRatio) {
                parentWidth = (int) (parentHeight / videoRatio);
                lp.width = parentWidth;
            } else {
                parentHeight = (int) (parentWidth * videoRatio);
                lp.height = parentHeight;
            }
            // fittedWidth and fittedHeight receive the fitted size, while videoWidth and videoHeight
            // keep the raw video size.
            focusDrawable.fittedWidth = parentWidth;
            focusDrawable.fittedHeight = parentHeight;

            focusDrawable.setLayoutParams(lp);
            if (parent instanceof ScaleRelativeLayout) {
                ScaleRelativeLayout scaleRelativeLayout = ((ScaleRelativeLayout) parent);
                LayoutAttacher attacher = scaleRelativeLayout.getAttacher();
                ScaleRelativeLayout view = attacher.view;
                final ScaleDrawable d = view.getDrawable();
                // With no drawable yet, the scale limits are left as they were, but the attacher
                // is still updated below.
                if (d != null) {
                    float viewWidth = LayoutAttacher.getViewWidth(view);
                    float viewHeight = LayoutAttacher.getViewHeight(view);
                    int drawableWidth = d.getIntrinsicWidth();
                    int drawableHeight = d.getIntrinsicHeight();
                    // These are the scales that fit each side of the drawable to the view. max is
                    // the scale at which the drawable fills the view on both sides.
                    float widthScale = viewWidth / drawableWidth;
                    float heightScale = viewHeight / drawableHeight;

                    float rate = drawableHeight * 1f / drawableWidth;
                    float max = Math.max(widthScale, heightScale);
                    // The zoom limits change only when long images are enabled in the shared
                    // config.
                    if (OpenImageConfig.getInstance().longImageEnabled) {
                        // An image counts as long when its height at fill scale exceeds
                        // longImageRatio times the larger side of the view.
                        if (max * drawableHeight > OpenImageConfig.getInstance().longImageRatio * Math.max(viewWidth, viewHeight)) {
                            attacher.longImage = true;
                        } else if (rate > 1) {
                            // For a tall image, that is 1000x2000 view and 500x2000 drawable:
                            // widthScale 2, heightScale 1, and 2*2000 exceeds 3500, so min 1, mid
                            // 2, max 3.4285714.
                            if (max * drawableHeight > viewHeight * 1.75f) {
                                float d1 = widthScale / heightScale;
                                attacher.minScale = 1.0f;
                                attacher.midScale = d1;
                                attacher.maxScale = d1 * 1.7142857f;
                            }
                        } else {
                            // This branch mirrors the tall case for images that are not taller
                            // than wide, comparing fill-scaled widths instead.
                            if (max * drawableWidth > viewWidth * 1.75f) {
                                float d1 = heightScale / widthScale;
                                attacher.minScale = 1.0f;
                                attacher.midScale = d1;
                                attacher.maxScale = d1 * 1.7142857f;
                            }
                        }
                    }
                }

                LayoutAttacher layoutAttacher = scaleRelativeLayout.getAttacher();
                // The attacher update runs after the limits are set, so the new limits take
                // effect.
                layoutAttacher.update(layoutAttacher.view.getDrawable());
            }
            // The raw size is stored only after all the work, so the same size reported again is
            // skipped.
            focusDrawable.videoWidth = width;
            focusDrawable.videoHeight = height;
        }
    }
}
