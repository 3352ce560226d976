/*
 * Click handler that, at most once per 500 ms, asks the fragment to launch its empty activity and
 * then hides the guide layout.
 */
package app.bind;

import android.os.SystemClock;
import android.view.View;

public final class HideOnClickListener implements View.OnClickListener {

    public final ProfileOwnerFragment owner;
    public long lastClickTime;

    public HideOnClickListener(ProfileOwnerFragment profileOwnerFragment) {
        this.owner = profileOwnerFragment;
    }

    @Override
    public final void onClick(View view) {
        if ((SystemClock.uptimeMillis() - this.lastClickTime) > 500) {
            this.lastClickTime = SystemClock.uptimeMillis();
            // The guide is hidden only after this call returns; an exception from it leaves the
            // guide visible.
            this.owner.launchEmptyActivity();
            this.owner.getGuideBinding().guideLayout.setVisibility(8);
        }
    }
}
