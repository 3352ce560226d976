/*
 * Estimates the remaining scroll distance of a RecyclerView from layout-manager geometry.
 * Decorated sizes are used, so item decorations count toward item height, and every item is
 * assumed as tall as the measured visible child.
 */
package app.scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewOffsetCalculator extends OffsetCalculator<RecyclerView> {

    @Override
    public final boolean canScroll(View originView) {
        return (originView instanceof RecyclerView) && ((RecyclerView) originView).getChildCount() > 0;
    }

    @Override
    public final int computeOffset(RecyclerView recyclerView, boolean isReverse) {
        int targetFirstVisibleChildTop = 0;
        RecyclerView view = recyclerView;
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter != null) {
            if (isReverse) {
                View firstChild = view.getChildAt(0);
                RecyclerView.ViewHolder viewHolder = view.getChildViewHolder(firstChild);
                // The adapter position can be -1 while updates are pending, and the missing-holder
                // case also yields -1, which makes the product negative.
                int targetAdapterPosition = viewHolder != null ? viewHolder.getAdapterPosition() : -1;
                // With decorated height 120, adapter position 4 and decorated top -30, the
                // distance above is 480 + 30 = 510.
                targetFirstVisibleChildTop = (layoutManager.getDecoratedMeasuredHeight(firstChild) * targetAdapterPosition) - layoutManager.getDecoratedTop(firstChild);
            } else {
                int childCount = view.getChildCount() - 1;
                View lastChild = view.getChildAt(childCount);

                // Items after the last visible one, each assumed as tall as the last child.
                int itemCount = view.getAdapter().getItemCount() - view.getChildAdapterPosition(lastChild) - 1;
                int itemsHeight = layoutManager.getDecoratedMeasuredHeight(lastChild) * itemCount;
                // With decorated bottom 900, three items of 120 left and a view bottom of 1000,
                // the distance below is 900 + 360 - 1000 = 260.
                targetFirstVisibleChildTop = layoutManager.getDecoratedBottom(lastChild) + itemsHeight - view.getBottom();
            }
        }
        return targetFirstVisibleChildTop;
    }
}
