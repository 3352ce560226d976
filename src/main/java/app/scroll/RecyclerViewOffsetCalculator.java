package app.scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewOffsetCalculator extends OffsetCalculator<RecyclerView> {

    @Override
    public final boolean canScroll(View originView) {
        // Requires at least one child, so computeOffset can read the first and last child.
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
                RecyclerView.ViewHolder viewHolder = RecyclerView.Q(firstChild);
                // -1 when the first child has no view holder, which makes the product negative.
                int targetAdapterPosition = viewHolder != null ? viewHolder.d() : -1;
                // Estimated offset from the top, assuming uniform child height, minus what the
                // layout manager reports for the first child.
                targetFirstVisibleChildTop = (layoutManager.C(firstChild) * targetAdapterPosition) - layoutManager.F(firstChild);
            } else {
                int childCount = view.getChildCount() - 1;
                View lastChild = view.getChildAt(childCount);

                int itemCount = view.getAdapter().f() - 1;
                int itemsHeight = layoutManager.C(lastChild) * itemCount;
                targetFirstVisibleChildTop = layoutManager.z(lastChild) + itemsHeight - view.getBottom();
            }
        }
        return targetFirstVisibleChildTop;
    }
}
