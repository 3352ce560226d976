/*
 * Estimates how far a ListView can still scroll toward its top or its bottom. It assumes every
 * item is as tall as the visible child used in the sum.
 */
package app.scroll;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public final class ListViewOffsetCalculator extends OffsetCalculator<ListView> {

    @Override
    public final boolean canScroll(View originView) {
        // At least one child is required because computeOffset reads the first or last child
        // without a check.
        return (originView instanceof ListView) && ((ListView) originView).getChildCount() > 0;
    }

    @Override
    public final int computeOffset(ListView listView, boolean isReverse) {
        int targetFirstVisibleChildTop = 0;
        ListView view = listView;
        ListAdapter adapter = view.getAdapter();
        if (adapter != null) {
            if (isReverse) {
                View firstChild = view.getChildAt(0);
                int firstVisiblePosition = view.getFirstVisiblePosition();
                // Scrolled distance from the top: with rows 100 tall, first visible position 3 and
                // a child top of -40, the result is 300 + 40 = 340.
                targetFirstVisibleChildTop = firstChild.getHeight() * firstVisiblePosition - firstChild.getTop();
            } else {
                View lastChild = view.getChildAt(view.getChildCount() - 1);
                // Counts the items after the last visible one; with 20 items and last visible
                // position 14, five remain.
                int remainingCount = view.getAdapter().getCount() - view.getLastVisiblePosition() - 1;
                int remainingHeight = lastChild.getHeight() * remainingCount;
                targetFirstVisibleChildTop = lastChild.getBottom() + remainingHeight - view.getBottom();
            }
        }
        return targetFirstVisibleChildTop;
    }
}
