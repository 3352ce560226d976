/*
 * Keeps the saved app map from ProfileOwnerPrefs in step with package install and removal
 * broadcasts. The package name is read from the intent data, and replacement updates are skipped.
 * DevicePolicyManager is asked whether the package is hidden for the admin component, and
 * PackageManager whether it is still installed. On add, a new ProfileOwnerAppInfo is stored, saved
 * and announced with AppAddedEvent. On remove, the entry is dropped, saved and announced with
 * AppRemovedEvent. Both events go through the default EventBus.
 */
package app.receiver;

import app.config.DebugConfig;
import app.owner.ProfileOwnerUtils;

import app.profileowner.ProfileOwnerPrefs;

import org.greenrobot.eventbus.EventBus;

import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.ixbevia.cat.system.demo.App;
import com.ixbevia.cat.system.demo.profile.owner.VboxDeviceReceiver;
import com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo;

import java.util.Map;

import app.event.AppAddedEvent;
import app.event.AppRemovedEvent;

public final class PackageChangeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Object result;
        // Any other action falls through and does nothing.
        if ("android.intent.action.PACKAGE_ADDED".equals(action) || "android.intent.action.PACKAGE_REMOVED".equals(action)) {
            if (!(intent.getData() == null)) {
                // A package broadcast carries a "package:" URI, so its scheme-specific part is the
                // package name.
                result = intent.getData().getSchemeSpecificPart();
            } else {
                result = null;
            }
            boolean isEmpty = TextUtils.isEmpty((CharSequence) result);
            if (!isEmpty) {
                // REPLACING is true while an app is being updated, which sends a removal followed
                // by an add; skipping both keeps the entry from being dropped and re-added on
                // every update.
                boolean booleanExtra = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                if (!booleanExtra) {
                    DevicePolicyManager devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
                    ComponentName componentName = VboxDeviceReceiver.ComponentHelper.getComponentName(context);
                    // Hidden packages are ignored in both branches, so they never enter or leave
                    // the map here.
                    boolean isApplicationHidden = devicePolicyManager.isApplicationHidden(componentName, (String) result);
                    Object packageInfo;
                    try {
                        PackageManager packageManager2 = context.getPackageManager();
                        packageInfo = (ApplicationInfo) packageManager2.getApplicationInfo((String) result, 0);
                    } catch (Throwable th) {
                        // Any lookup failure, including a missing package, is read as "not installed".
                        packageInfo = null;
                    }
                    ApplicationInfo appInfo = (ApplicationInfo) packageInfo;
                    boolean isInstalled = appInfo != null;
                    // System-app status only feeds the debug log below and plays no part in the
                    // decision.
                    boolean isSystemApp = isInstalled
                            && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
                    StringBuilder sb = new StringBuilder();
                    sb.append("onReceive ");
                    sb.append(action);
                    sb.append(" ");
                    sb.append((String) result);
                    sb.append(" is hide ");
                    sb.append(isApplicationHidden);
                    sb.append(" is install ");
                    sb.append(isInstalled);
                    sb.append(" is SystemApp ");
                    sb.append(isSystemApp);
                    String sb2 = sb.toString();
                    if (DebugConfig.debug) {
                        Log.d("VboxDeviceService", sb2);
                    }
                    Map appInfos = ProfileOwnerPrefs.getAppInfos();
                    if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
                        // The containsKey check keeps a repeated add broadcast from replacing the
                        // entry or posting a second event; the label comes from the
                        // application-wide context's PackageManager.
                        if (!isApplicationHidden && isInstalled && !appInfos.containsKey((String) result)) {
                            Context app = App.instance;
                            String charSequence = appInfo.loadLabel(app.getPackageManager()).toString();
                            String str2 = appInfo.packageName;
                            String str3 = appInfo.sourceDir;
                            ProfileOwnerAppInfo profileOwnerAppInfo = new ProfileOwnerAppInfo(charSequence, str2, str3, false);
                            appInfos.put((String) result, profileOwnerAppInfo);
                            // The map is saved before the event is posted, so listeners see state
                            // that is already persisted.
                            ProfileOwnerPrefs.save();
                            AppAddedEvent appAddedEvent = new AppAddedEvent(profileOwnerAppInfo);
                            EventBus.getDefault().post(appAddedEvent);
                            return;
                        }
                    } else if (!isApplicationHidden && !isInstalled && appInfos.containsKey((String) result)) {
                        // Removal needs the lookup above to have failed, meaning the package is
                        // gone, and the package to have been tracked; the removed info travels in
                        // the event.
                        ProfileOwnerAppInfo profileOwnerAppInfo2 = (ProfileOwnerAppInfo) appInfos.remove(result);
                        ProfileOwnerPrefs.save();
                        AppRemovedEvent appRemovedEvent = new AppRemovedEvent(profileOwnerAppInfo2);
                        EventBus.getDefault().post(appRemovedEvent);
                    }
                }
            }
        }
    }
}
