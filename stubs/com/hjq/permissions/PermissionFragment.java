// Stand-in for XXPermissions' PermissionFragment (com.hjq.permissions), which is not served.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A window-less fragment that asks the system for the permissions, reports the answer to the
 * callback and the interceptor, and removes itself.
 */
public final class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 1024;

    private List<String> permissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private boolean requested;

    public static void launch(Activity activity, List<String> permissions, IPermissionInterceptor interceptor,
            OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asked once; a fragment recreated without its arguments has nothing to ask.
        if (this.requested || this.permissions == null) {
            return;
        }
        this.requested = true;
        // The phone is asked for the names it knows (one READ_EXTERNAL_STORAGE for the media reads before Android 13).
        requestPermissions(this.permissions.stream().map(XXPermissions::systemName).distinct().toArray(String[]::new), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Each asked name gets the answer the phone gave for the name it knows.
        List<String> answered = Arrays.asList(names);
        for (String name : this.permissions) {
            int i = answered.indexOf(XXPermissions.systemName(name));
            (i >= 0 && results.length > i && results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(name);
        }
        if (this.callback != null) {
            if (!granted.isEmpty()) {
                this.callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                boolean doNotAskAgain = false;
                for (String name : denied) {
                    doNotAskAgain |= activity != null && !activity.shouldShowRequestPermissionRationale(XXPermissions.systemName(name));
                }
                this.callback.onDenied(denied, doNotAskAgain);
            }
        }
        if (this.interceptor != null) {
            this.interceptor.finishPermissionRequest(activity, this.permissions, false, this.callback);
        }
        if (activity != null) {
            activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
