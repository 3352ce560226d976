/*
 * Receives the AppInfo that LoadAppInfoAction parses from an APK file, or null for unreadable
 * files and Xposed modules.
 */
package app.viewmodel;

public final class AppsViewModel extends app.viewmodel.BaseViewModel {
    public final androidx.lifecycle.MutableLiveData<com.ixbevia.cat.system.demo.bean.AppInfo> appInfo = new androidx.lifecycle.MutableLiveData<>();
}
