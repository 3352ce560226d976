// Stand-in for OpenImage's ScaleRelativeLayout (library not served): the frame that zooms a preview video, kept in step with the cover picture's zoom.
package com.flyjingfish.openimagefulllib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.flyjingfish.openimagelib.photoview.PhotoViewAttacher;

import app.scale.view.ActionClickListener;
import app.scale.view.AttachPlayerListener;
import app.scale.view.LayoutAttacher;
import app.scale.view.LayoutOrderListener;
import app.scale.view.MatrixSyncListener;

/**
 * The zoom of the video (attacher) and of the cover picture (photoAttacher) follow each other:
 * while the video shows, the picture's matrix drives the layout; otherwise the layout drives the
 * picture. The player and the picture's attacher are found after the first layout.
 */
public class ScaleRelativeLayout extends RelativeLayout {
    public final LayoutAttacher attacher;
    public GSYVideoPlayer player;
    public PhotoViewAttacher photoAttacher;
    public final LayoutOrderListener layoutOrderListener;
    public final MatrixSyncListener matrixSyncListener;

    public ScaleRelativeLayout(Context context) {
        this(context, null);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new LayoutAttacher(this);
        layoutOrderListener = new LayoutOrderListener(this);
        matrixSyncListener = new MatrixSyncListener(this);
        attacher.matrixChangeListeners.add(matrixSyncListener);
        getViewTreeObserver().addOnGlobalLayoutListener(new AttachPlayerListener(this));
    }

    public LayoutAttacher getAttacher() {
        return attacher;
    }

    /** The child that draws the video, or null before one is added. */
    public ScaleDrawable getDrawable() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ScaleDrawable) {
                return (ScaleDrawable) child;
            }
        }
        return null;
    }

    /** Takes the cover picture's zoom over into the layout. */
    public void syncFromPhotoView() {
        if (photoAttacher != null) {
            attacher.matrix.set(photoAttacher.suppMatrix);
            attacher.applyMatrix();
        }
    }

    /** A tap goes to the player first, then to the given listener. */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(new ActionClickListener(this, l, 0));
    }
}
