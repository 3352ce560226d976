/*
 * Keeps a container's tab views in step with a list of tab data. updateViews first matches the
 * view count to the item count, dropping extra views from the end through recycleViews or taking
 * pooled or new views, then binds each data item to the view at the same index. Code in both paths
 * casts this to TabSegment.j_2, so only that subclass works here. items and views must be non-null
 * before updateViews runs.
 */
package app.tabbar;

import A0.d_2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xuexiang.xui.widget.tabbar.TabSegment;

import java.util.ArrayList;

public abstract class TabItemManager<T, V extends View> {
    /**
     * Created lazily by recycleViews with the argument 12 and drawn from when views are added.
     */
    public d_2 pool;
    public ArrayList items;
    public ArrayList views;
    public ViewGroup container;

    public final void recycleViews(int count) {
        ViewGroup viewGroup;
        ArrayList mTabViews = this.views;
        int mTabAmount = mTabViews.size();
        // Views are taken from the end of the list, stopping once count is used up or no views are
        // left.
        while (mTabAmount > 0 && count > 0) {
            V tabItemView = (V) mTabViews.remove(mTabAmount - 1);
            if (pool == null) {
                pool = new d_2<>(12);
            }
            d_2 recycler = pool;
            // A tag of true under this key keeps the view out of the pool; a missing or false tag
            // pools it.
            Object tag = tabItemView.getTag(2131363051);

            // views tagged with TRUE are not returned to the pool
            if(!(tag != null && (boolean) tag)){
                try {
                    // If pooling throws, the view is still removed from the container below.
                    recycler.a(tabItemView);
                } catch (Exception exception) {
                    // ignored, the view is simply not pooled
                }
            }
            viewGroup = container;
            viewGroup.removeView(tabItemView);
            mTabAmount--;
            count--;
        }
    }

    public final T getItem(int index) {
        Object tabData = null;
        if (this.items == null) {
            return null;
        }
        // An out-of-range index returns null, just as a null item list does.
        if (index >= 0 && index < this.items.size()) {
            tabData = this.items.get(index);
        }
        return (T) tabData;
    }

    public final void updateViews() {
        ArrayList tabDatas = this.items;
        int tabAmount = tabDatas.size();
        ArrayList tabViews = this.views;

        int currentTabAmount = tabViews.size();

        ViewGroup viewGroup = container;

        // With 5 views and 3 items, the last 2 views are recycled; with 3 views and 5 items, 2
        // views are added.
        if (currentTabAmount > tabAmount) {
            recycleViews(currentTabAmount - tabAmount);
        } else if (currentTabAmount < tabAmount) {
            int i = 0;
            int length = tabAmount - currentTabAmount;
            while (i < length) {
                Object itemView = null;
                if (pool != null) {
                    // Pooled views are reused first, and a new TabItemView is built only when the
                    // pool is missing or returns null.
                    itemView = (View) pool.b();
                }
                if (itemView == null) {
                    TabSegment segment = ((TabSegment.j_2) this).this$0;
                    itemView = segment.new TabItemView(segment.getContext());
                }

                // Each view is added to both the container and the list so the two keep the same
                // order and count.
                viewGroup.addView((V) itemView);
                tabViews.add(itemView);

                i++;

            }
        }
        // After resizing, views and items have equal length, so each index has exactly one view
        // and one data item.
        for (int index = 0; index < tabAmount; ++index) {
            V tabView = (V) tabViews.get(index);
            Object tabData = tabDatas.get(index);
            TabSegment.i_2 tab = (TabSegment.i_2) tabData;
            TabSegment.TabItemView tabItemView = (TabSegment.TabItemView) tabView;
            TextView textView = tabItemView.getTextView();
            int ignored = TabSegment.C;
            TabSegment segment = ((TabSegment.j_2) this).this$0;
            segment.k(textView, false);
            if (segment.p == 1) {
                // center the text horizontally
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                textView.setLayoutParams(layoutParams);
            }
            textView.setText(tab.c);
            textView.setTextSize(0, segment.e);
            tabItemView.b(tab, segment.c == index);
            // The plain tag is overwritten with the current position, so a reused view never keeps
            // a stale index.
            tabItemView.setTag(Integer.valueOf(index));
            tabItemView.setOnClickListener(segment.u);
        }
        // Relayout is requested because views may have been added, removed or restyled above.
        viewGroup.invalidate();
        viewGroup.requestLayout();
    }
}
