package app.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;

import com.ixbevia.cat.vsystem.core.system.remote.pm.PackageManagerService;
import com.ixbevia.cat.vsystem.core.system.remote.pm.VPackageInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Permission checks for guest packages. Runtime and special permissions stand for real device
 * access, so they are left to the host's own grant; any other permission is granted to a guest
 * that requests it in its manifest.
 */
public final class PermissionPolicy {

    private PermissionPolicy() {
    }

    /** Runtime (dangerous) permissions: the host must hold them itself. */
    public static final Set<String> hostPermissions = new HashSet<>(Arrays.asList(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.BODY_SENSORS,
            Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.NEARBY_WIFI_DEVICES,
            Manifest.permission.POST_NOTIFICATIONS));

    /** Special (app-op) permissions granted by the user in settings. */
    public static final Set<String> hostSpecialPermissions = new HashSet<>(Arrays.asList(
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
            Manifest.permission.REQUEST_INSTALL_PACKAGES,
            Manifest.permission.PACKAGE_USAGE_STATS,
            Manifest.permission.SCHEDULE_EXACT_ALARM));

    /** Granted when the guest package declares it uses the permission. */
    public static int checkPermission(int userId, String permission, String packageName) {
        PackageManagerService service = PackageManagerService.InstanceHolder.getInstance();
        VPackageInfo info = service.getVPackageInfo(packageName);
        if (info == null || permission == null || !service.isPackageAvailable(userId, packageName)) {
            return PackageManager.PERMISSION_DENIED;
        }
        PackageParser.Package pkg = info.pkg;
        return pkg.requestedPermissions != null && pkg.requestedPermissions.contains(permission)
                ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
    }
}
