/*
 * Holds one row's listener, item and position, captured when AppListAdapter binds the row, and
 * hands them to the listener when the row is clicked.
 */
package app.installed;

import android.view.View;

import app.base.OnItemClickListener;

import com.ixbevia.cat.system.demo.bean.AppInfo;

/** Forwards a click on an app row to the listener together with its position. */
public final class ItemClickListener implements View.OnClickListener {
    public final OnItemClickListener listener;
    public final AppInfo appInfo;
    public final int position;

    public ItemClickListener(AppUninstallCallback listener, AppListAdapter.AppViewHolder holder, AppInfo appInfo, int position) {
        this.listener = listener;
        this.appInfo = appInfo;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AppInfo appInfo = this.appInfo;
        int position = this.position;
        // The position is the value from bind time, not looked up again at click time.
        listener.onItemClick(position, appInfo);
    }
}
