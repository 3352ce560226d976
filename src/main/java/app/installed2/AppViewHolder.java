package app.installed2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.ixbevia.cat.system.demo.bean.AppInfo;

import app.base.BaseRecyclerAdapter;
import app.base.BaseRecyclerViewHolder;
import app.data.SystemAppRegistry;
import app.runtime.ViewUtils;
import ui.binding.RowItemBinding;

/**
 * One cell of the virtual-space app grid: the app's icon, name and a system/user label. The cell
 * with no name is the "add app" entry and shows the add icon and hint instead.
 */
public final class AppViewHolder extends BaseRecyclerViewHolder<AppInfo, RowItemBinding, AppListAdapter> {

    public AppViewHolder(ViewBinding viewBinding, BaseRecyclerAdapter adapter) {
        super(viewBinding, adapter);
    }

    @Override
    public final void bind(int position, Object item) {
        AppInfo appInfo = (AppInfo) item;
        RowItemBinding bind = binding;
        String appName = appInfo.appName == null ? "" : appInfo.appName;
        if (appName.length() == 0) {
            bind.title.setVisibility(View.GONE);
            bind.icon.setImageResource(2131231270);
            bind.subtitle.setText(itemView.getContext().getString(2131951952));
            return;
        }
        bind.title.setVisibility(View.VISIBLE);
        bind.title.setText(SystemAppRegistry.getSystemAppMap().containsKey(appInfo.packageName) ? 2131951689 : 2131951688);
        bind.subtitle.setText(appName);
        ViewUtils.loadAppIcon(bind.icon, appInfo.appFilePath, 0, 28);
    }
}
