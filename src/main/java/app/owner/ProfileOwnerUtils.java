package app.owner;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;

import java.util.List;

import com.ixbevia.cat.system.demo.profile.owner.VboxDeviceReceiver;

/**
 * Helpers for the work profile ("pro mode") the app owns through its device-admin receiver.
 */
public final class ProfileOwnerUtils {
    private ProfileOwnerUtils() {
    }

    public static DevicePolicyManager getDevicePolicyManager(Context context) {
        return (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
    }

    /**
     * The system intent that provisions a managed profile with this app's admin receiver as its
     * owner, or null when no activity on the device handles it.
     */
    public static Intent createProvisioningIntent(Activity activity) {
        Intent intent = new Intent(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE);
        intent.putExtra(DevicePolicyManager.EXTRA_PROVISIONING_DEVICE_ADMIN_COMPONENT_NAME,
                VboxDeviceReceiver.ComponentHelper.getComponentName(activity));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return null;
        }
        return intent;
    }

    /** Implicit action of the personal side's command endpoint (BasicModeEmptyActivity). */
    public static final String ACTION_BASIC_MODE_EMPTY = "com.ixbevia.cat.system.demo.profile.owner.START_BASIC_MODE_EMPTY_ACTIVITY";

    /**
     * Starts an app of this (work) profile. Packages in viaPersonalSide are started by the personal
     * side's endpoint through LauncherApps (command 1, which also records the launch); others are
     * started here from their launch intent. Returns false when the app has no launcher entry.
     */
    public static boolean launchManagedApp(Activity activity, String appName, String packageName, List<String> viaPersonalSide) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null || launch.getComponent() == null) {
            return false;
        }
        if (!viaPersonalSide.contains(packageName)) {
            activity.startActivity(launch);
            return true;
        }
        Intent intent = new Intent(ACTION_BASIC_MODE_EMPTY);
        intent.putExtra("event_action_custom", 1);
        // User ids are uid / 100000 (the per-user uid range).
        intent.putExtra("key_profile_owner_user_id", Process.myUid() / 100000);
        intent.putExtra("key_launch_app_package_name", packageName);
        intent.putExtra("key_launch_app_name", appName);
        intent.putExtra("key_launch_app_main_class_name", launch.getComponent().getClassName());
        sendToPersonalSide(activity, intent);
        return true;
    }

    /**
     * Sends a command to the personal side. The local copy of the endpoint is disabled first so
     * the implicit intent resolves across the profile boundary.
     */
    public static void sendToPersonalSide(Activity activity, Intent intent) {
        ComponentName local = new ComponentName(activity, "com.ixbevia.cat.system.demo.profile.owner.ui.act.BasicModeEmptyActivity");
        activity.getPackageManager().setComponentEnabledSetting(local, 2, 1);
        activity.startActivity(intent);
    }
}
