/*
 * Runs once, after the first layout pass of a ScaleRelativeLayout. It looks up the enclosing video
 * player and, when that player has a cover image, links the cover's PhotoViewAttacher to the
 * layout's attacher in both directions.
 */
package app.scale.view;

import android.view.ViewTreeObserver;

import app.calculator.ui.CallbackAdapter;
import app.calculator.ui.EventForwarder;

import com.flyjingfish.openimagefulllib.ScaleOpenImageVideoPlayer;
import com.flyjingfish.openimagefulllib.ScaleRelativeLayout;
import com.flyjingfish.openimagelib.photoview.PhotoViewAttacher;

public final class AttachPlayerListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ScaleRelativeLayout layout;

    public AttachPlayerListener(ScaleRelativeLayout owner) {
        this.layout = owner;
    }

    @Override
    public final void onGlobalLayout() {
        ScaleRelativeLayout owner = this.layout;
        // The listener removes itself first, so the wiring happens only once even if layout passes
        // repeat.
        owner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The player is found by walking up the ancestors, so the layout must sit inside one.
        owner.player = PlayerLookup.findPlayer(owner);
        // Only a ScaleOpenImageVideoPlayer supplies a cover-image attacher. For other players, e
        // photoAttacher is not assigned here.
        if (owner.player instanceof ScaleOpenImageVideoPlayer) {
            PhotoViewAttacher photoAttacher = ((ScaleOpenImageVideoPlayer) owner.player).getCoverImageView().getAttacher();
            owner.photoAttacher = photoAttacher;
            owner.attacher.eventListener = new EventForwarder(1, this);
            photoAttacher.matrixResetListener = new CallbackAdapter(3, this);
            // From here on, matrix changes on the cover image also reach layoutOrderListener.
            owner.photoAttacher.matrixChangeListeners.add(owner.layoutOrderListener);
        }
    }
}
