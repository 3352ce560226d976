/*
 * Handles a plugin's enable toggle by writing the new state into its AppInfo, then saving the
 * adapter's whole item list through the fragment's view model; the AppInfo is changed first so the
 * saved list includes the change.
 */
package app.installed2;

import app.viewmodel.PluginSaver;

import com.ixbevia.cat.system.demo.bean.AppInfo;

import listener.OnSelectionChangedListener;

public final class SelectionCallback implements OnSelectionChangedListener<AppInfo> {

    public final PluginFragment fragment;
    public final PluginAdapter adapter;

    public SelectionCallback(PluginAdapter adapter, PluginFragment fragment) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onSelectionChanged(AppInfo aInfo, boolean isChecked) {
        aInfo.enable = isChecked;
        fragment.getViewModel().launchOnUI(new PluginSaver(adapter.items, null));
    }
}
