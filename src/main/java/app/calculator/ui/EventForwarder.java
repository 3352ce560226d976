package app.calculator.ui;

import com.flyjingfish.openimagefulllib.ScaleRelativeLayout;
import com.flyjingfish.openimagelib.photoview.OnMatrixResetListener;

import app.scale.view.AttachPlayerListener;

/**
 * Forwards an event to the object it was made for; kind selects the branch. Kind 1 (made by
 * AttachPlayerListener for the scale layout's attacher): when the layout's zoom is reset, the
 * layout takes the cover picture's zoom again, the mirror of CallbackAdapter kind 3.
 */
public final class EventForwarder implements OnMatrixResetListener {
    public final int kind;
    public final Object target;

    public EventForwarder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onMatrixReset() {
        if (kind != 1) {
            return;
        }
        ScaleRelativeLayout layout = ((AttachPlayerListener) target).layout;
        // The sync listener is off during the copy, so the copied zoom is not sent back to the picture.
        layout.attacher.matrixChangeListeners.remove(layout.matrixSyncListener);
        layout.syncFromPhotoView();
        layout.attacher.matrixChangeListeners.add(layout.matrixSyncListener);
    }
}
