package app.permission;

import android.Manifest;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Permission rules of the virtual activity manager's checks, next to the package policy in
 * {@link PermissionPolicy}.
 */
public final class PermissionLists {
    private PermissionLists() {
    }

    /**
     * Acting on other packages or users: refused to every caller but root and system, since a
     * guest holding them through the host could reach past its own sandbox.
     */
    public static final Set<String> alwaysDenied = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            Manifest.permission.INSTALL_PACKAGES,
            Manifest.permission.DELETE_PACKAGES,
            Manifest.permission.CLEAR_APP_CACHE,
            "android.permission.FORCE_STOP_PACKAGES",
            "android.permission.MANAGE_USERS",
            "android.permission.INTERACT_ACROSS_USERS_FULL")));

    /** Held by the host for its own use (device admin, package installs); refused to guest processes. */
    public static final Set<String> blockedPermissions = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            Manifest.permission.BIND_DEVICE_ADMIN,
            Manifest.permission.REQUEST_INSTALL_PACKAGES,
            Manifest.permission.REQUEST_DELETE_PACKAGES)));

    /** Checked by the system itself (pid 0) when it delivers across users; granted there. */
    public static final String systemPermission = "android.permission.INTERACT_ACROSS_USERS";
}
