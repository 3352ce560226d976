package app.patch;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageParser;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import app.storage.FilePaths;

/**
 * Points a guest app's ApplicationInfo at the virtual user's own directories, so the guest reads
 * and writes there and not in the host's data.
 */
public final class AppInfoPatcher {

    private AppInfoPatcher() {
    }

    public static void patch(ApplicationInfo info, int userId) {
        String packageName = info.packageName;
        // Credential-protected storage is the default data dir; both helpers create the dirs.
        info.dataDir = FilePaths.userDataDir(userId, packageName).getPath();
        info.credentialProtectedDataDir = info.dataDir;
        info.deviceProtectedDataDir = FilePaths.userDeDataDir(userId, packageName).getPath();
    }

    /** The flags without the given GET_* component bit; patch() fills those lists itself. */
    public static long adjustFlag(long flags, long bit) {
        return flags & ~bit;
    }

    /**
     * Fixes a PackageInfo generated for a guest package: its ApplicationInfo points at the user's
     * directories, and the component lists asked for by flags (GET_ACTIVITIES 1, GET_RECEIVERS 2,
     * GET_SERVICES 4, GET_PROVIDERS 8) are taken from the parsed package.
     */
    public static void patch(int userId, PackageParser.Package pkg, PackageInfo info, long flags) {
        if (info.applicationInfo == null) {
            info.applicationInfo = new ApplicationInfo(pkg.applicationInfo);
        }
        patch(info.applicationInfo, userId);
        if ((flags & 1L) != 0 && pkg.activities != null) {
            info.activities = new ActivityInfo[pkg.activities.size()];
            for (int i = 0; i < info.activities.length; i++) {
                info.activities[i] = new ActivityInfo(pkg.activities.get(i).info);
                info.activities[i].applicationInfo = info.applicationInfo;
            }
        }
        if ((flags & 2L) != 0 && pkg.receivers != null) {
            info.receivers = new ActivityInfo[pkg.receivers.size()];
            for (int i = 0; i < info.receivers.length; i++) {
                info.receivers[i] = new ActivityInfo(pkg.receivers.get(i).info);
                info.receivers[i].applicationInfo = info.applicationInfo;
            }
        }
        if ((flags & 4L) != 0 && pkg.services != null) {
            info.services = new ServiceInfo[pkg.services.size()];
            for (int i = 0; i < info.services.length; i++) {
                info.services[i] = new ServiceInfo(pkg.services.get(i).info);
                info.services[i].applicationInfo = info.applicationInfo;
            }
        }
        if ((flags & 8L) != 0 && pkg.providers != null) {
            info.providers = new ProviderInfo[pkg.providers.size()];
            for (int i = 0; i < info.providers.length; i++) {
                info.providers[i] = new ProviderInfo(pkg.providers.get(i).info);
                info.providers[i].applicationInfo = info.applicationInfo;
            }
        }
    }

    /**
     * Whether a guest component counts for a query with these flags in this user's state: its own
     * enabled setting (or the manifest value when unset) and the app's, unless the query asks for
     * disabled components too (MATCH_DISABLED_COMPONENTS, 0x200).
     */
    public static boolean matchesFlags(com.ixbevia.cat.vsystem.core.system.remote.pm.state.VPackageUserState state,
            android.content.pm.ComponentInfo info, long flags) {
        if ((flags & 0x200L) != 0) {
            return true;
        }
        int appState = state.state.enabledState;
        // 2, 3 and 4: DISABLED, DISABLED_USER and DISABLED_UNTIL_USED.
        if (appState == 2 || appState == 3 || appState == 4) {
            return false;
        }
        switch (state.getComponentEnabledSetting(info.name)) {
            case 1:
                return true;
            case 2:
            case 3:
                return false;
            default:
                return info.enabled;
        }
    }
}
