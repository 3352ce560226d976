package app.data;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ixbevia.cat.system.demo.App;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's system apps (FLAG_SYSTEM), by package name. A work profile gets these enabled
 * rather than installed, so the pro-mode screens tell them apart from user apps.
 */
public final class SystemAppRegistry {
    private static Map<String, ApplicationInfo> systemApps;

    private SystemAppRegistry() {
    }

    /** Read once from the package manager, then kept. */
    public static synchronized Map<String, ApplicationInfo> getSystemAppMap() {
        if (systemApps == null) {
            Map<String, ApplicationInfo> map = new LinkedHashMap<>();
            PackageManager pm = App.instance.getPackageManager();
            List<ApplicationInfo> apps = pm.getInstalledApplications(0);
            for (ApplicationInfo info : apps) {
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    map.put(info.packageName, info);
                }
            }
            systemApps = map;
        }
        return systemApps;
    }

    public static ArrayList<String> getSystemAppPackages() {
        return new ArrayList<>(getSystemAppMap().keySet());
    }
}
