package app.scale.view;

import android.view.ViewTreeObserver;

import app.calculator.ui.CallbackAdapter;
import app.calculator.ui.EventForwarder;

import com.flyjingfish.openimagefulllib.ScaleOpenImageVideoPlayer;
import com.flyjingfish.openimagefulllib.ScaleRelativeLayout;
import com.flyjingfish.openimagelib.photoview.o_2;

public final class AttachPlayerListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ScaleRelativeLayout layout;

    public AttachPlayerListener(ScaleRelativeLayout owner) {
        this.layout = owner;
    }

    @Override
    public final void onGlobalLayout() {
        ScaleRelativeLayout owner = this.layout;
        // Removes itself first so the lookup runs once, after the first layout has the parent
        // chain in place.
        owner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        owner.c = PlayerLookup.findPlayer(owner);
        // Only a ScaleOpenImageVideoPlayer supplies a cover-image attacher. For other players, e
        // is not assigned here.
        if (owner.c instanceof ScaleOpenImageVideoPlayer) {
            o_2 photoAttacher = ((ScaleOpenImageVideoPlayer) owner.c).getCoverImageView().getAttacher();
            owner.e = photoAttacher;
            owner.a.eventListener = new EventForwarder(1, this);
            photoAttacher.t0 = new CallbackAdapter(3, this);
            owner.e.s.add(owner.f);
        }
    }
}
