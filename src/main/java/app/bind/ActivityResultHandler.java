/*
 * Routes a finished activity result back to the fragment that launched it, with the branch chosen
 * by the request code fixed at construction. Code 0 refreshes a ProfileOwnerFragment's pro-mode
 * view after an OK result. Code 1 reads an AppInfo from the result and starts the profile-space
 * main activity with that app's install details; if that fails, it turns pro mode off. Any other
 * code passes the AppInfo to an AppsFragment's launcher to open AppInstallActivity. The host must
 * be the fragment type that its code's branch casts to, or a ClassCastException follows.
 */
package app.bind;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileMainActivity;
import com.ixbevia.cat.system.demo.ui.act.vsys.AppInstallActivity;

import app.data.SystemAppRegistry;
import app.installed2.AppsFragment;
import base.BaseFragment;
import app.profileowner.ProfileOwnerPrefs;

/**
 * 处理 Activity 返回的结果
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    /**
     * Selects the branch in onActivityResult: 0 and 1 expect a ProfileOwnerFragment host, and
     * every other value expects an AppsFragment host.
     */
    public final int requestCode;
    public final BaseFragment host;

    public ActivityResultHandler(BaseFragment host, int i) {
        this.requestCode = i;
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object obj) {
        BaseFragment target = host;
        switch (requestCode) {
            case 0:
                // -1 is Activity.RESULT_OK, so a cancelled or failed result leaves the pro-mode
                // view as it was.
                if (((ActivityResult) obj).getResultCode() == -1) ((ProfileOwnerFragment) target).updateProModeView(false);
                return;
            case 1: {
                ActivityResult activityResult = (ActivityResult) obj;
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    // A result with no data intent, or with no AppInfo extra, yields null, and the
                    // branch then ends without doing anything.
                    AppInfo parcelableExtra = data != null ? (AppInfo) data.getParcelableExtra("intent_key_application_info") : null;
                    if (parcelableExtra != null) {
                        ProfileOwnerFragment profileOwnerFragment = (ProfileOwnerFragment) target;
                        try {
                            // If the renderer is null, the getSurface call throws
                            // NullPointerException, and the catch below handles that like any
                            // other launch failure.
                            Context surface = (profileOwnerFragment.renderer != null ? profileOwnerFragment.renderer : null).getSurface();
                            Intent intent = new Intent("com.ixbevia.cat.system.demo.profile.owner.START_PROFILE_SPACE_MAIN_ACTIVITY");
                            intent.putExtra("event_action_custom", 5);
                            intent.putExtra("key_install_app_name", parcelableExtra.appName);
                            intent.putExtra("key_install_app_source_dir", parcelableExtra.appFilePath);
                            intent.putExtra("key_install_app_package_name", parcelableExtra.packageName);
                            // The system app package list from SystemAppRegistry is sent along
                            // with the chosen app's name, source path and package name, and extra
                            // 5 marks the custom event.
                            intent.putStringArrayListExtra("key_system_apps", SystemAppRegistry.getSystemAppPackages());
                            ComponentName componentName = new ComponentName(surface, ProfileMainActivity.class);
                            surface.getPackageManager().setComponentEnabledSetting(componentName, 2, 1);
                            surface.startActivity(intent);
                            return;
                        } catch (Throwable th) {
                            // Any failure while building or starting the intent clears the stored
                            // pro-mode flag and redraws the view as off, so the preference and the
                            // UI stay in step.
                            th.printStackTrace();
                            ProfileOwnerPrefs.setProModeOpen(false);
                            profileOwnerFragment.updateProModeView(false);
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            default: {
                // Reached for every request code other than 0 and 1; it continues only for an OK
                // result that carries an AppInfo extra.
                ActivityResult activityResult2 = (ActivityResult) obj;
                if (activityResult2.getResultCode() == -1) {
                    Intent data2 = activityResult2.getData();
                    AppInfo parcelableExtra2 = data2 != null ? (AppInfo) data2.getParcelableExtra("intent_key_application_info") : null;
                    if (parcelableExtra2 != null) {
                        AppsFragment appsFragment = (AppsFragment) target;
                        ActivityResultLauncher launcher = appsFragment.privacyLauncher;
                        int i = AppInstallActivity.DEFAULT_FLAG;
                        // The surface, the AppInfo and the value 2 go to
                        // AppInstallActivity.IntentFactory.createIntent, and the resulting intent
                        // is launched through privacyLauncher; this branch has no catch, so a null
                        // renderer throws here.
                        launcher.launch(AppInstallActivity.IntentFactory.createIntent(((appsFragment.renderer != null ? appsFragment.renderer : null)).getSurface(), parcelableExtra2, 2));
                    }
                }
            }
        }
    }
}
