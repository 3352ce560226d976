/*
 * Opens the system screen where the user grants this app access to all files, then flags the file
 * selection activity as awaiting that permission. Taps within 500 ms of the last accepted one are
 * ignored.
 */
package app.file.list;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.file.FileSelectActivity;

public final class AllFilesAccessClickListener implements View.OnClickListener {
    /**
     * Uptime in milliseconds of the last accepted tap, used only for the debounce.
     */
    public long lastClickTime;
    public final FileSelectActivity activity;

    public AllFilesAccessClickListener(FileSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (SystemClock.uptimeMillis() - lastClickTime > 500) {
            lastClickTime = SystemClock.uptimeMillis();
            FileSelectActivity activity = this.activity;
            Intent intent;
            try {
                intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // If the per-app screen can't be started, the general list opens instead. A
                // failure there propagates and the pending flag stays unset.
                activity.startActivity(new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"));
            }
            activity.permissionPending = true;
        }
    }
}
