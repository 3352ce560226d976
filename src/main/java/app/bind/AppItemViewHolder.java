/*
 * Binds one ProfileOwnerAppInfo row. An entry with an empty app name shows a placeholder icon and
 * text. Otherwise the row shows the name, an icon loaded from the app's file path, and a label
 * chosen by whether the package is a key in SystemAppRegistry's system app map.
 */
package app.bind;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo;

import app.base.BaseRecyclerAdapter;
import app.base.BaseRecyclerViewHolder;
import app.data.SystemAppRegistry;
import ui.binding.RowItemBinding;
import app.runtime.ViewUtils;

/**
 * 应用列表条目
 */
public final class AppItemViewHolder extends BaseRecyclerViewHolder<ProfileOwnerAppInfo, RowItemBinding, AppListAdapter> {

    @Override
    public final void bind(int i, Object obj) {
        ProfileOwnerAppInfo profileOwnerAppInfo = (ProfileOwnerAppInfo) obj;
        int i2 = profileOwnerAppInfo.appName.length();
        RowItemBinding bind = binding;
        // Market entries keep the title hidden even though its text is still set below; the
        // empty-name branch never resets the title text, so a recycled row may hold old text, but
        // that title is hidden.
        if (i2 == 0 || profileOwnerAppInfo.isAppMarket) {
            bind.title.setVisibility(View.GONE);
        } else {
            bind.title.setVisibility(View.VISIBLE);
        }
        String appName = profileOwnerAppInfo.appName;
        if (appName.length() == 0) {
            // 没有应用名时显示默认图标和提示文字
            bind.icon.setImageResource(2131231270);
            String string = itemView.getContext().getString(2131951952);
            bind.subtitle.setText(string);
        } else {
            // 按是否为系统应用显示不同的标签
            if (SystemAppRegistry.getSystemAppMap().containsKey(profileOwnerAppInfo.packageName)) {
                bind.title.setText(2131951689);
            } else {
                bind.title.setText(2131951688);
            }
            bind.subtitle.setText(appName);
            String filePath = profileOwnerAppInfo.appFilePath;
            ViewUtils.loadAppIcon(bind.icon, filePath, 0, 28);
        }
    }

    public AppItemViewHolder(ViewBinding viewBinding, BaseRecyclerAdapter adapter) {
        super(viewBinding, adapter);
    }
}
