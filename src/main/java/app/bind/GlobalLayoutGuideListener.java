/*
 * Waits for the menu panel's first layout pass, then posts the menu guide to the container once,
 * if the stored guide flag still allows it.
 */
package app.bind;

import android.view.ViewTreeObserver;

import app.profileowner.ProfileOwnerPrefs;

public final class GlobalLayoutGuideListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ProfileOwnerFragment fragment;

    public GlobalLayoutGuideListener(ProfileOwnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        ProfileOwnerFragment fragment = this.fragment;
        // The listener removes itself before anything else, so later layout passes never post the
        // guide again.
        fragment.getGuideBinding().menuPanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (ProfileOwnerPrefs.store.getBoolean("key_pro_mode_menu_guide", true)) {
            fragment.getGuideBinding().container.post(new DispatchRunnable(0, fragment));
        }
    }
}
