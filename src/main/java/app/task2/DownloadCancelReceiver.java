/*
 * Broadcast receiver that cancels a download when it gets the app's cancel action with a non-empty
 * TAG extra, handing that tag to the shared DownloadController.
 */
package app.task2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public final class DownloadCancelReceiver extends BroadcastReceiver {

    static {
        "Download-".concat(DownloadCancelReceiver.class.getSimpleName());
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The expected action is built per context by DownloadUtils.actionFor. Any other action is
        // ignored.
        if (DownloadUtils.actionFor(context, "com.download.cancelled").equals(action)) {
            try {
                String stringExtra = intent.getStringExtra("TAG");
                // A missing or empty tag does nothing.
                if (!TextUtils.isEmpty(stringExtra)) {
                    DownloadController.getInstance(context).cancel(stringExtra);
                }
            } catch (Throwable e) {
                // failures while cancelling are ignored
            }
        }
    }
}
