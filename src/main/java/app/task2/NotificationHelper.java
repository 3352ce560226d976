package app.task2;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import notification.NotificationAction;
import notification.NotificationBuilder;

/**
 * The notification of one download: progress while it runs, a cancel action that broadcasts the
 * download's url to DownloadCancelReceiver, then a paused or finished state.
 */
public final class NotificationHelper {
    public final Context context;
    public final int id;
    public final DownloadInfo info;
    public final NotificationBuilder builder;
    public final NotificationManager notificationManager;
    /** The last progress text, e.g. "downloading 42%"; null before the first update. */
    public String text;
    /** False once the download stopped running (paused or finished). */
    public boolean ready = true;
    public NotificationAction cancelAction;
    public boolean cancelActionAdded;

    public NotificationHelper(Context context, int id, DownloadInfo info, String channelId) {
        this.context = context;
        this.id = id;
        this.info = info;
        this.builder = new NotificationBuilder(context, channelId);
        this.builder.notification.icon = info.icon;
        this.builder.setTitle(info.fileName);
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Shows the notification as the builder now describes it. */
    public void refresh() {
        notificationManager.notify(id, builder.build());
    }

    /** Takes the cancel action off, for a download that no longer runs. */
    public static void reset(NotificationHelper helper) {
        if (helper.cancelAction != null) {
            helper.builder.removeAction(helper.cancelAction);
        }
        helper.cancelActionAdded = false;
    }

    /** Broadcast that cancels the download of url; the notification id keeps each one distinct. */
    public static PendingIntent buildCancelIntent(Context context, int id, String url) {
        Intent intent = new Intent(DownloadUtils.actionFor(context, "com.download.cancelled"));
        intent.setPackage(context.getPackageName());
        intent.putExtra("TAG", url);
        return PendingIntent.getBroadcast(context, id * 1000, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
