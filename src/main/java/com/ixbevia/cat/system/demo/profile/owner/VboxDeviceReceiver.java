package com.ixbevia.cat.system.demo.profile.owner;

import android.app.admin.DeviceAdminReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.app.admin.DevicePolicyManager;

public final class VboxDeviceReceiver extends DeviceAdminReceiver {
    /** Commands the personal side sends into the work profile. */
    static final String[] TO_PROFILE = {"START_PROFILE_SPACE_EMPTY_ACTIVITY", "START_PROFILE_SPACE_MAIN_ACTIVITY"};
    /** Commands the work profile sends back to the personal side. */
    static final String[] TO_PERSONAL = {"START_BASIC_MODE_EMPTY_ACTIVITY", "START_BASIC_MODE_PHONE_INSTALLED_LIST_ACTIVITY"};

    /**
     * Runs in the new work profile once the system has set it up: the profile is switched on, and
     * the command actions may cross between it and the personal side (each side disables its own
     * copy of the target before sending, so the action resolves only across the boundary).
     */
    @Override
    public void onProfileProvisioningComplete(Context context, Intent intent) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = ComponentHelper.getComponentName(context);
        for (String action : TO_PROFILE) {
            dpm.addCrossProfileIntentFilter(admin, commandFilter(action), DevicePolicyManager.FLAG_PARENT_CAN_ACCESS_MANAGED);
        }
        for (String action : TO_PERSONAL) {
            dpm.addCrossProfileIntentFilter(admin, commandFilter(action), DevicePolicyManager.FLAG_MANAGED_CAN_ACCESS_PARENT);
        }
        dpm.setProfileEnabled(admin);
    }

    private static IntentFilter commandFilter(String action) {
        IntentFilter filter = new IntentFilter("com.ixbevia.cat.system.demo.profile.owner." + action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        return filter;
    }

    public static final class ComponentHelper {
        public static ComponentName getComponentName(Context context) {
            // Identifies this admin receiver for DevicePolicyManager calls. Only the package and
            // class names are kept.
            return new ComponentName(context.getApplicationContext(), VboxDeviceReceiver.class);
        }
    }
}
