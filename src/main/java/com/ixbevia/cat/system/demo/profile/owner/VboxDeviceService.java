/*
 * Keeps a package added/removed receiver registered for as long as this device admin service runs.
 * onCreate registers it on the application context with a package-scheme filter, and onDestroy
 * unregisters it.
 */
package com.ixbevia.cat.system.demo.profile.owner;

import app.config.DebugConfig;

import android.app.admin.DeviceAdminService;
import android.content.IntentFilter;
import android.util.Log;

import app.receiver.PackageChangeReceiver;

public final class VboxDeviceService extends DeviceAdminService {
    public PackageChangeReceiver packageReceiver;

    @Override
    public final void onCreate() {
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        // The package broadcasts carry a package: URI as data, so without this scheme the filter
        // would not match them.
        intentFilter.addDataScheme("package");
        intentFilter.setPriority(1000);
        PackageChangeReceiver packageChangeReceiver = new PackageChangeReceiver();
        this.packageReceiver = packageChangeReceiver;
        getApplicationContext().registerReceiver(packageChangeReceiver, intentFilter);
        if (DebugConfig.debug) {
            Log.d("VboxDeviceService", "onCreate");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The field is cleared after unregistering, so a repeated onDestroy cannot unregister the
        // same receiver twice.
        PackageChangeReceiver packageChangeReceiver = this.packageReceiver;
        if (packageChangeReceiver != null) {
            getApplicationContext().unregisterReceiver(packageChangeReceiver);
            this.packageReceiver = null;
        }
        if (DebugConfig.debug) {
            Log.d("VboxDeviceService", "onDestroy");
        }
    }
}
