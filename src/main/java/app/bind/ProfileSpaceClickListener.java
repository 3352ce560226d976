/*
 * Click handler that, at most once per 500 ms, opens the profile space screen with event code 2
 * and the adapter's app names attached, then hides the guide layout. If the start fails, it turns
 * pro mode off and refreshes the fragment's pro mode view before the guide is hidden.
 */
package app.bind;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileOwnerEmptyActivity;

import app.profileowner.ProfileOwnerPrefs;
import app.api.Renderer;

public final class ProfileSpaceClickListener implements View.OnClickListener {

    public final ProfileOwnerFragment owner;
    public long lastClickTime;

    public ProfileSpaceClickListener(ProfileOwnerFragment profileOwnerFragment) {
        this.owner = profileOwnerFragment;
    }

    @Override
    public final void onClick(View view) {
        if ((SystemClock.uptimeMillis() - this.lastClickTime) > 500) {
            this.lastClickTime = SystemClock.uptimeMillis();
            ProfileOwnerFragment profileOwnerFragment = this.owner;
            try {
                Renderer renderer = profileOwnerFragment.renderer;
                Context context = (renderer == null ? null : renderer).getSurface();
                Intent intent = new Intent("com.ixbevia.cat.system.demo.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY");
                intent.putExtra("event_action_custom", 2);
                // The names are read from the adapter at click time, so they reflect its contents
                // at that moment.
                intent.putStringArrayListExtra("key_profile_owner_apps", profileOwnerFragment.getAppAdapter().getAppNames());
                ComponentName componentName = new ComponentName(context, ProfileOwnerEmptyActivity.class);
                // State 2 disables the ProfileOwnerEmptyActivity component and flag 1 keeps the
                // app process alive; the intent is then started by its action string.
                context.getPackageManager().setComponentEnabledSetting(componentName, 2, 1);
                context.startActivity(intent);
            } catch (Throwable e) {
                e.printStackTrace();
                ProfileOwnerPrefs.setProModeOpen(false);
                profileOwnerFragment.updateProModeView(false);
            }
            // This line sits outside the try, so the guide is hidden whether or not the start
            // succeeded.
            profileOwnerFragment.getGuideBinding().guideLayout.setVisibility(8);
        }
    }
}
