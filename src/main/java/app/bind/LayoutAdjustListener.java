/*
 * One-shot global layout listener that sizes the guide bubble and aligns its arrow with an anchor
 * view once real widths are known. It then unregisters itself.
 */
package app.bind;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public final class LayoutAdjustListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View anchorView;
    public final ProfileOwnerFragment owner;

    public LayoutAdjustListener(ProfileOwnerFragment profileOwnerFragment, View view) {
        this.owner = profileOwnerFragment;
        this.anchorView = view;
    }

    @Override
    public final void onGlobalLayout() {
        ProfileOwnerFragment profileOwnerFragment = this.owner;
        ViewGroup.LayoutParams layoutParams = profileOwnerFragment.getGuideBinding().guideContent.getLayoutParams();
        // Pins the width to the measured width so later content changes only alter the height,
        // which WRAP_CONTENT (-2) lets grow.
        layoutParams.width = profileOwnerFragment.getGuideBinding().guideContent.getWidth();
        layoutParams.height = -2;
        profileOwnerFragment.getGuideBinding().guideContent.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = profileOwnerFragment.getGuideBinding().guideArrow.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) layoutParams2;
        // Center the arrow horizontally over the anchor view.
        layoutParams3.rightMargin = (this.anchorView.getWidth() / 2) - (profileOwnerFragment.getGuideBinding().guideArrow.getWidth() / 2);
        // Rule 11 aligns the arrow to the parent's right edge, so the margin counts from there. An
        // anchor 200 px wide and an arrow 40 px wide give 100 - 20 = 80 px.
        layoutParams3.addRule(11);
        profileOwnerFragment.getGuideBinding().guideArrow.setLayoutParams(layoutParams3);
        // Removed from guideContent's observer, so it must have been registered there; otherwise
        // it would stay attached and run on every layout pass.
        profileOwnerFragment.getGuideBinding().guideContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
