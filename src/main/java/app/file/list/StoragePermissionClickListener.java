package app.file.list;

import android.os.SystemClock;
import android.view.View;

import com.ixbevia.cat.system.demo.R;
import com.ixbevia.cat.system.demo.ui.act.file.FileSelectActivity;

import java.util.ArrayList;

import java.util.Arrays;
import tip.TipController;

/**
 * Asks for the media read permissions. Clicks within 500 ms of the last accepted one are ignored.
 */
public final class StoragePermissionClickListener implements View.OnClickListener {
    public long lastClickTime;
    public final FileSelectActivity activity;

    public StoragePermissionClickListener(FileSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // uptimeMillis ignores wall-clock changes, so changing the device time cannot break the
        // debounce.
        if (SystemClock.uptimeMillis() - lastClickTime > 500) {
            lastClickTime = SystemClock.uptimeMillis();
            FileSelectActivity activity = this.activity;
            String title = activity.getResources().getString(R.string.tip_permission_need_storage);
            String message = activity.getResources().getString(R.string.tip_permission_need_storage_msg);
            // The permissions to ask, each once, in order.
            ArrayList<String> requested = new ArrayList<>();
            ArrayList permissions = new ArrayList<>(Arrays.asList(new String[]{"android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}));
            if (!permissions.isEmpty()) {
                // Adds each permission once to the request.
                for (String permission : (ArrayList<String>) permissions) {
                    // A permission already in the request is skipped, so none is listed twice.
                    if (requested.contains(permission)) {
                        continue;
                    }
                    requested.add(permission);
                }
            }
            // The tip explains the request while the system asks; the result goes to a
            // CallbackHolder of kind 0 bound to this activity.
            new TipController(title, message).launchPermissionRequest(activity, requested, new CallbackHolder(0, activity));
        }
    }
}
