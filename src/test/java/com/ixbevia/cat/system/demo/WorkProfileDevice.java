package com.ixbevia.cat.system.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.UserHandle;
import android.os.UserManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDevicePolicyManager;
import org.robolectric.shadows.ShadowLauncherApps;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's side of pro mode, played by Robolectric's shadows: its DevicePolicyManager answers
 * whether a work profile may be made and keeps the profile owner's cross-profile intent filters;
 * its package manager has the system's provisioning screen and, once filters exist, the system's
 * intent forwarder; its LauncherApps starts an app only in a profile of this user that has it.
 * Activities resolve as on a phone (an action nothing handles throws).
 */
public final class WorkProfileDevice {
    public static final int PROFILE_USER = 10;
    /** The system's screen that forwards an intent across the profile boundary. */
    public static final ComponentName FORWARDER = new ComponentName("android", "com.android.internal.app.ForwardIntentToManagedProfile");
    public static final ComponentName PROVISIONING = new ComponentName("com.android.managedprovisioning", "com.android.managedprovisioning.preprovisioning.PreProvisioningActivity");

    private WorkProfileDevice() {}

    /** A phone with no work profile yet; provisioning is offered or refused as given. */
    public static void phone(boolean provisioningAllowed) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        Dpm.provisioningAllowed = provisioningAllowed;
        Dpm.crossProfileFilters.clear();
        Dpm.profileEnabled = false;
        Dpm.keptByPersonalSide.clear();
        Launcher.started.clear();
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(PROVISIONING);
        IntentFilter provision = new IntentFilter(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE);
        provision.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(PROVISIONING, provision);
    }

    /** The system finished making the profile: this app owns it, and the user has it as a profile. */
    public static void profileMade() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setProfileOwner(com.ixbevia.cat.system.demo.profile.owner.VboxDeviceReceiver.ComponentHelper.getComponentName(app));
        shadowOf((UserManager) app.getSystemService(Context.USER_SERVICE)).addProfile(0, PROFILE_USER, "Work", android.content.pm.UserInfo.FLAG_MANAGED_PROFILE);
    }

    /** The forwarder takes the actions of the filters the profile owner added, as the system does. */
    public static void forwardFilters() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).addActivityIfNotPresent(FORWARDER);
        for (IntentFilter filter : Dpm.crossProfileFilters) {
            shadowOf(pm).addIntentFilterForActivity(FORWARDER, filter);
        }
    }

    @Implements(DevicePolicyManager.class)
    public static class Dpm extends ShadowDevicePolicyManager {
        static boolean provisioningAllowed;
        static boolean profileEnabled;
        static final List<IntentFilter> crossProfileFilters = new ArrayList<>();

        @Implementation
        protected boolean isProvisioningAllowed(String action) {
            return provisioningAllowed && DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE.equals(action);
        }

        @Implementation
        protected void addCrossProfileIntentFilter(ComponentName admin, IntentFilter filter, int flags) {
            if (!admin.equals(getProfileOwner())) throw new SecurityException("not the profile owner: " + admin);
            crossProfileFilters.add(filter);
        }

        /**
         * Apps uninstalled from the profile that the personal side still has: the phone keeps their
         * package entry, so in the profile they read as not installed and not hidden (the package
         * manager here has one user and would call a package it no longer knows hidden).
         */
        static final java.util.Set<String> keptByPersonalSide = new java.util.HashSet<>();

        @Implementation
        protected boolean isApplicationHidden(ComponentName admin, String packageName) {
            boolean hidden = super.isApplicationHidden(admin, packageName);
            return hidden && !keptByPersonalSide.contains(packageName);
        }

        @Implementation
        protected void setProfileEnabled(ComponentName admin) {
            if (!admin.equals(getProfileOwner())) throw new SecurityException("not the profile owner: " + admin);
            profileEnabled = true;
        }
    }

    @Implements(LauncherApps.class)
    public static class Launcher extends ShadowLauncherApps {
        static final List<String> started = new ArrayList<>();

        @Implementation
        protected void startMainActivity(ComponentName component, UserHandle user, Rect bounds, Bundle opts) {
            Context context = RuntimeEnvironment.getApplication();
            if (!((UserManager) context.getSystemService(Context.USER_SERVICE)).getUserProfiles().contains(user)) {
                throw new SecurityException("not a profile of this user: " + user);
            }
            try {
                context.getPackageManager().getActivityInfo(component, 0);
            } catch (PackageManager.NameNotFoundException e) {
                throw new ActivityNotFoundException(component.flattenToShortString());
            }
            started.add(component.flattenToShortString() + " as " + user);
        }
    }
}
