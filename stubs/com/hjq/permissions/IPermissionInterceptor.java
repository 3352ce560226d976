// Stand-in for XXPermissions' IPermissionInterceptor (com.hjq.permissions), which is not served.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

/** Wraps a permission request: launches it, and is told when it has finished. */
public interface IPermissionInterceptor {

    /** Starts the request; the plain way is PermissionFragment.launch. */
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        PermissionFragment.launch(activity, allPermissions, this, callback);
    }

    /** Called once the request has been answered (or skipped). */
    default void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest,
            OnPermissionCallback callback) {
    }
}
