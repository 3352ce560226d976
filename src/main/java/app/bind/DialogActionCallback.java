/*
 * Handles the confirm button of the dialog opened by ConfirmDialogClickListener. It tries to open
 * the profile space screen with event code 11. Then, whether or not that worked, it turns pro mode
 * off in preferences, refreshes the fragment's pro mode view and hides the guide layout.
 */
package app.bind;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileOwnerEmptyActivity;

import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import app.profileowner.ProfileOwnerPrefs;
import app.api.Renderer;

public final class DialogActionCallback implements MaterialDialog.SingleButtonCallback {

    public final ProfileOwnerFragment owner;

    public DialogActionCallback(ProfileOwnerFragment profileOwnerFragment) {
        this.owner = profileOwnerFragment;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        ProfileOwnerFragment profileOwnerFragment = this.owner;
        try {
            Renderer renderer = profileOwnerFragment.renderer;
            Context context = (renderer == null ? null : renderer).getSurface();
            Intent intent = new Intent("com.ixbevia.cat.system.demo.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY");
            // Differs from the 2 that ProfileSpaceClickListener sends with the same action.
            intent.putExtra("event_action_custom", 11);
            ComponentName componentName = new ComponentName(context, ProfileOwnerEmptyActivity.class);
            // State 2 disables the ProfileOwnerEmptyActivity component and flag 1 keeps the app
            // process alive; the intent is then started by its action string.
            context.getPackageManager().setComponentEnabledSetting(componentName, 2, 1);
            context.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
            ProfileOwnerPrefs.setProModeOpen(false);
            profileOwnerFragment.updateProModeView(false);
            profileOwnerFragment.getGuideBinding().guideLayout.setVisibility(8);
            return;
        }
        ProfileOwnerPrefs.setProModeOpen(false);
        profileOwnerFragment.updateProModeView(false);
        profileOwnerFragment.getGuideBinding().guideLayout.setVisibility(8);
    }
}
