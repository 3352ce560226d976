package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between photo and video tiles of a grid: every tile that does not end its row keeps a
 * 1 px gap to its right neighbour. Full-row items (headers, file rows) get none.
 */
public final class MediaGridDecoration extends RecyclerView.ItemDecoration {
    private static final int GAP = 1;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)
                || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        if (params.getSpanIndex() + params.getSpanSize() < spanCount) {
            outRect.right = GAP;
        }
    }
}
