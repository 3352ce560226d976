/*
 * Gives a ScrollView's remaining scroll distance either from its scroll position or from its first
 * child's bottom edge.
 */
package app.scroll;

import android.view.View;
import android.widget.ScrollView;

public final class ScrollViewOffsetCalculator extends OffsetCalculator<ScrollView> {

    @Override
    public final boolean canScroll(View originView) {
        return originView instanceof ScrollView;
    }

    @Override
    public final int computeOffset(ScrollView originView, boolean isReverse) {
        ScrollView scrollView = (ScrollView) originView;
        if (isReverse) {
            return scrollView.getScrollY();
        }
        View child = scrollView.getChildAt(0);
        int i = child.getBottom();
        // Content bottom minus the visible window's bottom: a child bottom of 2000, scrollY 500
        // and height 800 give 700.
        return i - (scrollView.getScrollY() + scrollView.getHeight());

    }
}
