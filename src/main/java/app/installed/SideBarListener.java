/*
 * Connects the alphabet side bar to the installed-app list. Picking a letter scrolls the list to
 * the first app filed under that letter, and touching the bar dismisses the search view through
 * its listener.
 */
package app.installed;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.ui.act.PhoneInstalledListActivity;
import com.ixbevia.cat.system.demo.widget.VSearchView;
import com.ixbevia.cat.system.demo.widget.WaveSideBarView;

import java.util.ArrayList;

public final class SideBarListener implements WaveSideBarView.OnLetterChangeListener {
    public final PhoneInstalledListActivity activity;

    public SideBarListener(PhoneInstalledListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLetterChanged(String s) {
        PhoneInstalledListActivity activity = this.activity;
        AppListAdapter adapter = activity.getAdapter();
        int position = -1;
        // Scroll to the first app whose first letter matches the selected one
        if (s != null) {
            ArrayList data = adapter.items;
            int size = data.size();
            for (int i = 0; i < size; i++) {
                // Objects.equals makes a null firstLetter fail to match instead of throwing, and
                // the linear scan stops at the first hit.
                if (java.util.Objects.equals(((AppInfo) data.get(i)).firstLetter, s)) {
                    position = i;
                    break;
                }
            }
        }
        // A letter with no matching app leaves position at -1, so the list stays where it is;
        // offset 0 puts the match at the top edge.
        if (position != -1) {
            ((LinearLayoutManager) activity.getBinding().recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public final void onTouchDown() {
        VSearchView.SearchViewListener listener = this.activity.getBinding().searchView.listener;
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
