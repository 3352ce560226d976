/*
 * On confirm, shows the fragment's loading indicator and launches UninstallApkAction for the held
 * app on BasicModeViewModel. It then records an uninstall analytics event with the app's name and
 * package. MultiCallback.onItemClick creates one per uninstall sheet.
 */
package app.installed2;

import com.ixbevia.cat.system.demo.App;
import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;
import java.util.Map;

import session.AnalyticsSession;
import app.sheet.ActionSheet;
import app.viewmodel.BasicModeViewModel;
import app.viewmodel.UninstallApkAction;

public final class ConfirmUninstallListener implements ActionSheet.OnConfirmListener {

    public final AppsFragment appsFragment;
    public final AppInfo appsInfo;

    public ConfirmUninstallListener(AppsFragment appsFragment, AppInfo appInfo) {
        this.appsFragment = appsFragment;
        this.appsInfo = appInfo;
    }

    @Override
    public final void onConfirm() {

        AppsFragment appsFragment = this.appsFragment;
        // Loading is shown before the action is launched.
        appsFragment.renderer.showLoading();

        BasicModeViewModel basicModeViewModel = appsFragment.getViewModel();
        AppInfo appInfo = this.appsInfo;
        basicModeViewModel.launchOnUI(new UninstallApkAction(appInfo, basicModeViewModel, null));

        // LinkedHashMap keeps keys in insertion order: mode, then userid only when a session is
        // logged in, then app_name and app_package_name.
        Map<String, Object> hashMap = new LinkedHashMap<>();
        hashMap.put("mode", "basic");

        if (AnalyticsSession.isLoggedIn()) {
            hashMap.put("userid", AnalyticsSession.session.userId);
        }

        hashMap.put("app_name", appInfo.appName);
        hashMap.put("app_package_name", appInfo.packageName);
        // Sent right after the launch call returns, with the application instance as context.
        MobclickAgent.onEventObject(App.instance, "e_uninstall_app_info", hashMap);

    }

}
