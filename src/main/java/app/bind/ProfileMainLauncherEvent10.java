/*
 * Handles confirmation of a dialog about one app. It asks the profile side to open its main
 * screen, carrying custom event 10 and the app's name and package. If any step throws, pro mode is
 * switched off and the fragment's view is updated to match.
 */
package app.bind;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo;
import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileMainActivity;

import app.api.Renderer;
import app.dialog.ConfirmDialog;
import app.profileowner.ProfileOwnerPrefs;

public final class ProfileMainLauncherEvent10 implements ConfirmDialog.OnConfirmListener {

    public final ProfileOwnerFragment fragment;

    public final ProfileOwnerAppInfo appInfo;

    public ProfileMainLauncherEvent10(ProfileOwnerFragment fragment, ProfileOwnerAppInfo appInfo) {
        this.fragment = fragment;
        this.appInfo = appInfo;
    }

    @Override
    public final void onConfirm() {
        ProfileOwnerAppInfo appInfo = this.appInfo;
        ProfileOwnerFragment fragment = this.fragment;
        fragment.getClass();
        try {
            Renderer host = fragment.renderer;
            Context context = (host == null ? null : host).getSurface();
            Intent intent = new Intent("com.ixbevia.cat.system.demo.profile.owner.START_PROFILE_SPACE_MAIN_ACTIVITY");
            intent.putExtra("event_action_custom", 10);
            intent.putExtra("key_install_app_name", appInfo.appName);
            intent.putExtra("key_install_app_package_name", appInfo.packageName);
            ComponentName name = new ComponentName(context, ProfileMainActivity.class);
            // State 2 is COMPONENT_ENABLED_STATE_DISABLED and flag 1 is DONT_KILL_APP, so
            // ProfileMainActivity is disabled here without stopping the app; the intent itself
            // carries only an action.
            context.getPackageManager().setComponentEnabledSetting(name, 2, 1);
            context.startActivity(intent);
        } catch (Throwable th) {
            th.printStackTrace();
            ProfileOwnerPrefs.setProModeOpen(false);
            fragment.updateProModeView(false);
        }
    }
}
