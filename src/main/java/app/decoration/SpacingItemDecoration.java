package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps for a single-column list: edgeSpacing on the left and right and above the first row,
 * itemSpacing below every row.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int itemSpacing;

    public int edgeSpacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.left = edgeSpacing;
        outRect.right = edgeSpacing;
        if (position == 0) {
            outRect.top = edgeSpacing;
        }
        outRect.bottom = itemSpacing;
    }
}
