// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), which is not served.
package com.hjq.permissions;

import java.util.List;

/** Result of a permission request. */
public interface OnPermissionCallback {

    /** permissions were granted; allGranted when every requested one was. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** permissions were refused; doNotAskAgain when the system will not ask again. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
