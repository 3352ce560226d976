package com.ixbevia.cat.system.demo.profile.owner.ui.act;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.data.SystemAppRegistry;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.ui.act.PhoneInstalledListActivity;

/**
 * The phone's app list opened from the work profile's main screen: the picked app is sent into
 * the profile (command 5 to ProfileMainActivity) instead of being returned as a result.
 */
public final class ProfileOwnerPhoneInstalledListActivity extends PhoneInstalledListActivity {

    @Override
    public void selectApp(AppInfo info) {
        try {
            info.appFilePath = getPackageManager().getApplicationInfo(info.packageName, 0).sourceDir;
            Intent intent = new Intent("com.ixbevia.cat.system.demo.profile.owner.START_PROFILE_SPACE_MAIN_ACTIVITY");
            intent.putExtra("event_action_custom", 5);
            intent.putExtra("key_install_app_name", info.appName);
            intent.putExtra("key_install_app_source_dir", info.appFilePath);
            intent.putExtra("key_install_app_package_name", info.packageName);
            intent.putStringArrayListExtra("key_system_apps", SystemAppRegistry.getSystemAppPackages());
            // The local copy is disabled so the action resolves to the profile's main screen.
            getPackageManager().setComponentEnabledSetting(new ComponentName(this, ProfileMainActivity.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            // The app went away while the list was open: nothing to send.
            e.printStackTrace();
        }
        finish();
    }
}
