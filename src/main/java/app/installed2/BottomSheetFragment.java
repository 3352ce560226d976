package app.installed2;

import com.ixbevia.cat.system.demo.bean.AppInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observer of the plugin list (named like a sheet, but it fills the list): shows the plugins, or
 * the empty state with its install button when there are none.
 */
public final class BottomSheetFragment implements Function1<Object, Object> {
    public final PluginAdapter adapter;
    public final PluginFragment fragment;

    public BottomSheetFragment(PluginAdapter adapter, PluginFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object value) {
        List<AppInfo> plugins = (List<AppInfo>) value;
        adapter.setItems(plugins);
        if (plugins == null || plugins.isEmpty()) {
            fragment.showEmptyState(fragment.getString(com.ixbevia.cat.system.demo.R.string.plugin_list_empty));
        } else {
            fragment.getBinding().statusView.showContent();
            fragment.getBinding().list.setVisibility(android.view.View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
