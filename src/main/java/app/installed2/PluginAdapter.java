package app.installed2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixbevia.cat.system.demo.bean.AppInfo;

import app.base.BaseRecyclerAdapter;
import app.base.BaseRecyclerViewHolder;
import app.runtime.ViewUtils;
import listener.OnItemLongClickListener;
import listener.OnSelectionChangedListener;
import ui.binding.PluginItemBinding;

/**
 * The plugin list: icon, name and package of each plugin with a switch that enables it. A tap
 * goes to onItemClickListener, a long press to onItemLongClickListener and a switch flip to
 * onSelectionChangedListener.
 */
public final class PluginAdapter extends BaseRecyclerAdapter<AppInfo, PluginItemBinding, PluginAdapter.PluginViewHolder> {
    public OnItemLongClickListener<AppInfo> onItemLongClickListener;
    public OnSelectionChangedListener<AppInfo> onSelectionChangedListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PluginViewHolder(PluginItemBinding.create(parent.getContext()), this);
    }

    public static final class PluginViewHolder extends BaseRecyclerViewHolder<AppInfo, PluginItemBinding, PluginAdapter> {
        public PluginViewHolder(ViewBinding binding, BaseRecyclerAdapter adapter) {
            super(binding, adapter);
        }

        @Override
        public void bind(int position, Object item) {
            AppInfo appInfo = (AppInfo) item;
            binding.name.setText(appInfo.appName);
            binding.packageName.setText(appInfo.packageName);
            ViewUtils.loadAppIcon(binding.icon, appInfo.appFilePath, 0, 8);
            // The listener is detached while the recycled switch is set, so only user flips report.
            binding.enableSwitch.setOnCheckedChangeListener(null);
            binding.enableSwitch.setChecked(appInfo.enable);
            binding.enableSwitch.setOnCheckedChangeListener((button, isChecked) -> {
                if (adapter.onSelectionChangedListener != null) {
                    adapter.onSelectionChangedListener.onSelectionChanged(appInfo, isChecked);
                }
            });
            itemView.setOnLongClickListener(v -> adapter.onItemLongClickListener != null
                    && adapter.onItemLongClickListener.onItemLongClick(appInfo));
        }
    }
}
