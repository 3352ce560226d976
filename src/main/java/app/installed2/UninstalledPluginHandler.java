package app.installed2;

import com.ixbevia.cat.system.demo.bean.AppInfo;

import app.viewmodel.PluginSaver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observer of uninstalledPlugin: hides the loading the uninstall showed, drops the plugin from
 * the list, saves the remaining list and shows the empty state once the last plugin is gone.
 */
public final class UninstalledPluginHandler implements Function1<Object, Object> {
    public final PluginAdapter adapter;
    public final PluginFragment fragment;

    public UninstalledPluginHandler(PluginAdapter adapter, PluginFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        AppInfo removed = (AppInfo) value;
        fragment.renderer.hideLoading();
        if (removed == null) {
            return Unit.INSTANCE;
        }
        for (int i = 0; i < adapter.items.size(); i++) {
            if (java.util.Objects.equals(adapter.items.get(i).packageName, removed.packageName)) {
                adapter.items.remove(i);
                adapter.notifyItemRemoved(i);
                break;
            }
        }
        fragment.getViewModel().launchOnUI(new PluginSaver(adapter.items, null));
        if (adapter.items.isEmpty()) {
            fragment.showEmptyState(fragment.getString(com.ixbevia.cat.system.demo.R.string.plugin_list_empty));
        }
        return Unit.INSTANCE;
    }
}
