package com.ixbevia.cat.system.demo.profile.owner.ui.act;

import android.content.Intent;
import android.os.Bundle;

import app.file.list.ActivityCallbacks;
import app.file.list.LiveDataObserverAdapter;
import app.installed.BindingFactory;
import app.profile.ProfileOwnerAppViewModel;
import app.profileowner.CustomActionActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Window-less endpoint of the work profile for commands from the personal side: 3 wakes the
 * profile and reports its apps back, 2 opens the profile's main screen with the given packages,
 * 11 removes the profile. It finishes once the command's result arrives.
 */
public final class ProfileOwnerEmptyActivity extends CustomActionActivity {
    public static final int REQUEST_CODE = 0;

    public final Lazy viewModelLazy = LazyKt.lazy(new BindingFactory(9, this));

    public final ProfileOwnerAppViewModel getViewModel() {
        return (ProfileOwnerAppViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Observed before the command runs, so its result is not missed.
        getViewModel().getActionResult().observe(this, new LiveDataObserverAdapter(new ActivityCallbacks(4, this)));
        super.onCreate(bundle);
    }

    @Override
    public void onCustomAction(Intent intent, int customActionId) {
        switch (customActionId) {
            case 2: {
                Intent main = new Intent(this, ProfileMainActivity.class);
                main.putStringArrayListExtra("key_profile_owner_apps", intent.getStringArrayListExtra("key_profile_owner_apps"));
                startActivity(main);
                finish();
                break;
            }
            case 3:
                getViewModel().reportApps(this);
                break;
            case 11:
                getViewModel().removeProfile(this);
                break;
            default:
                finish();
                break;
        }
    }
}
