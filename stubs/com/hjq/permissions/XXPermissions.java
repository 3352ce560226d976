// Stand-in for XXPermissions' request builder (com.hjq.permissions.XXPermissions), which is not served.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Collects the permissions to ask for and an optional interceptor, then requests them: already
 * granted ones are reported at once, the rest go through the interceptor (or straight to
 * PermissionFragment). Below Android 13 the media reads stand for READ_EXTERNAL_STORAGE, as in
 * the library.
 */
public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private static final List<String> MEDIA_READS = Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    /** Adds the permissions, skipping ones already in the request. */
    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (isGranted(activity, permissions)) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        IPermissionInterceptor chosen = interceptor != null ? interceptor : new IPermissionInterceptor() { };
        chosen.launchPermissionRequest(activity, new ArrayList<>(permissions), callback);
    }

    public static boolean isGranted(Context context, String... names) {
        return isGranted(context, Arrays.asList(names));
    }

    /** True when every permission in the list is granted to this app. */
    public static boolean isGranted(Context context, List<String> names) {
        for (String name : names) {
            if (context.checkSelfPermission(systemName(name)) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The permission the phone knows for name: the media reads exist only from Android 13. */
    static String systemName(String name) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && MEDIA_READS.contains(name)
                ? Manifest.permission.READ_EXTERNAL_STORAGE : name;
    }
}
