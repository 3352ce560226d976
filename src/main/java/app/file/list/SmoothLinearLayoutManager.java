package app.file.list;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout whose smooth scrolls end with the target item centred (CenterSmoothScroller),
 * as the preview's thumbnail strip follows the page shown.
 */
public final class SmoothLinearLayoutManager extends LinearLayoutManager {
    private final Context context;

    public SmoothLinearLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterSmoothScroller scroller = new CenterSmoothScroller(context);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
