package app.installed;

import app.permission.PermissionCallback;
import tip.TipController;

import U7.v_2;
import U7.y_2;

import android.os.SystemClock;
import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.PhoneInstalledListActivity;

import java.util.ArrayList;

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
            // The time is stored only for accepted clicks, so ignored taps do not extend the 500
            // ms window.
            this.lastClickTime = SystemClock.uptimeMillis();
            String title = this.activity.getResources().getString(2131952179);
            String message = this.activity.getResources().getString(2131952180);
            y_2 request = new y_2(this.activity);
            request.c = new TipController(title, message);
            ArrayList permissions = request.a;
            String permission = "com.android.permission.GET_INSTALLED_APPS";
            // The permission is added only if the request list does not already hold it, which
            // avoids a duplicate entry.
            if (!v_2.e(permissions, "com.android.permission.GET_INSTALLED_APPS")) {
                permissions.add(permission);
            }
            // The tip and the permission list must be set on the request before it is issued.
            request.a(new PermissionCallback(1, this.activity));
        }
    }
}
