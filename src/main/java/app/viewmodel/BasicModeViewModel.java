/*
 * Collects what the basic-mode actions post: LoadInstalledPackagesAction fills appList with
 * non-module apps, while the uninstall, force-stop and clear-data actions each echo back the
 * AppInfo they handled, even when the service call failed.
 */
package app.viewmodel;

public final class BasicModeViewModel extends app.viewmodel.BaseViewModel {
    public final androidx.lifecycle.MutableLiveData<java.util.List<com.ixbevia.cat.system.demo.bean.AppInfo>> appList = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<com.ixbevia.cat.system.demo.bean.AppInfo> uninstalledApk = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<com.ixbevia.cat.system.demo.bean.AppInfo> forceStopped = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<com.ixbevia.cat.system.demo.bean.AppInfo> apkCleared = new androidx.lifecycle.MutableLiveData<>();
}
