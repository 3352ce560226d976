package app.scale.view;

import android.graphics.RectF;

import com.flyjingfish.openimagefulllib.ScaleRelativeLayout;

public final class LayoutOrderListener implements com.flyjingfish.openimagelib.photoview.OnMatrixChangedListener {
    public final ScaleRelativeLayout layout;

    public LayoutOrderListener(ScaleRelativeLayout owner) {
        this.layout = owner;
    }

    @Override
    public final void onMatrixChanged(RectF rect) {
        ScaleRelativeLayout owner = this.layout;
        LayoutAttacher layoutAttacher = owner.attacher;
        // matrixSyncListener is detached while owner.syncFromPhotoView() runs so that changes made
        // there do not fire it again. This runs only while the player shows the video.
        if (layoutAttacher != null && owner.player.isShowingVideo()) {
            layoutAttacher.matrixChangeListeners.remove(owner.matrixSyncListener);
            owner.syncFromPhotoView();
            layoutAttacher.matrixChangeListeners.add(owner.matrixSyncListener);
        }
    }
}
