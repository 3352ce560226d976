package app.scale.view;

import android.graphics.RectF;

import com.flyjingfish.openimagefulllib.ScaleRelativeLayout;

public final class MatrixSyncListener implements com.flyjingfish.openimagelib.photoview.OnMatrixChangedListener {
    public final ScaleRelativeLayout layout;

    public MatrixSyncListener(ScaleRelativeLayout owner) {
        this.layout = owner;
    }

    @Override
    public final void onMatrixChanged(RectF rect) {
        ScaleRelativeLayout owner = this.layout;
        // This is the opposite case to LayoutOrderListener. While the video is not shown, the layout
        // matrix is copied into the picture's base and supplementary matrices, with
        // layoutOrderListener detached during the copy to avoid an echo.
        if (owner.player != null && owner.photoAttacher != null && !owner.player.isShowingVideo()) {
            owner.photoAttacher.matrixChangeListeners.remove(owner.layoutOrderListener);
            owner.attacher.matrix.getValues(owner.attacher.matrixValues);
            owner.photoAttacher.baseMatrix.setValues(owner.attacher.matrixValues);
            owner.photoAttacher.suppMatrix.setValues(owner.attacher.matrixValues);
            owner.photoAttacher.applyMatrix();
            owner.photoAttacher.matrixChangeListeners.add(owner.layoutOrderListener);
        }
    }
}
