/*
 * Holds the plugin screen's outputs: XposedPluginInfoLoader posts pluginInfo, null for files that
 * are not Xposed modules, and UninstallPluginAction posts uninstalledPlugin after each attempt.
 */
package app.viewmodel;

public final class XPluginViewModel extends app.viewmodel.BaseViewModel {
    public final androidx.lifecycle.MutableLiveData<com.ixbevia.cat.system.demo.bean.AppInfo> pluginInfo = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<java.util.List<com.ixbevia.cat.system.demo.bean.AppInfo>> pluginList = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<com.ixbevia.cat.system.demo.bean.AppInfo> uninstalledPlugin = new androidx.lifecycle.MutableLiveData<>();
}
