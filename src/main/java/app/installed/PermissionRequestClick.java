/*
 * Handles a button click by requesting the installed-apps permission. A TipController, holding a
 * title and message from string resources, is set as the request's interceptor, and the outcome
 * goes to a PermissionCallback of kind 1 bound to the activity.
 */
package app.installed;

import app.permission.PermissionCallback;
import tip.TipController;

import com.hjq.permissions.XXPermissions;

import android.os.SystemClock;
import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.PhoneInstalledListActivity;


public final class PermissionRequestClick implements View.OnClickListener {
    public final PhoneInstalledListActivity activity;
    public long lastClickTime;

    public PermissionRequestClick(PhoneInstalledListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Clicks within 500 ms of the previous one are ignored
        if (SystemClock.uptimeMillis() - this.lastClickTime > 500L) {
            this.lastClickTime = SystemClock.uptimeMillis();
            String title = this.activity.getResources().getString(2131952179);
            String message = this.activity.getResources().getString(2131952180);
            XXPermissions request = XXPermissions.with(this.activity);
            request.interceptor(new TipController(title, message));
            // permission() skips a name the request already holds, which avoids a duplicate entry.
            request.permission("com.android.permission.GET_INSTALLED_APPS");
            request.request(new PermissionCallback(1, this.activity));
        }
    }
}
