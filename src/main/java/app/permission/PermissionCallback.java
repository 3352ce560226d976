package app.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.hjq.permissions.OnPermissionCallback;
import com.ixbevia.cat.system.demo.ui.act.PhoneInstalledListActivity;

import java.util.List;

/**
 * Answer to the installed-apps permission request made from the phone app list (kind 1): granted
 * loads the list; refused marks the request so the list reloads on return, and a permanent
 * refusal opens the app's system settings page where it can be granted.
 */
public final class PermissionCallback implements OnPermissionCallback {
    public final int kind;
    public final PhoneInstalledListActivity activity;

    public PermissionCallback(int kind, PhoneInstalledListActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> permissions, boolean allGranted) {
        if (allGranted) {
            activity.loadApps();
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
        activity.permissionRequested = true;
        if (doNotAskAgain) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }
    }
}
