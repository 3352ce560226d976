package com.ixbevia.cat.system.demo.profile.owner;

import android.app.admin.DeviceAdminReceiver;
import android.content.ComponentName;
import android.content.Context;

public final class VboxDeviceReceiver extends DeviceAdminReceiver {
    public static final class ComponentHelper {
        public static ComponentName getComponentName(Context context) {
            // Identifies this admin receiver for DevicePolicyManager calls. Only the package and
            // class names are kept.
            return new ComponentName(context.getApplicationContext(), VboxDeviceReceiver.class);
        }
    }
}
