package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable notification state that is rebuilt into a fresh Notification on every update. The icon
 * and delete intent are set directly on the held notification, the rest through fields and setters.
 */
public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public int progressMax;
    public int progress;
    public boolean indeterminate;
    public PendingIntent contentIntent;
    private CharSequence title;
    private CharSequence contentText;
    private final List<NotificationAction> actions = new ArrayList<>();

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public Notification getNotification() {
        return notification;
    }

    public NotificationBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        this.contentText = text;
        return this;
    }

    public NotificationBuilder addAction(NotificationAction action) {
        actions.add(action);
        return this;
    }

    public NotificationBuilder removeAction(NotificationAction action) {
        actions.remove(action);
        return this;
    }

    /** The notification as it stands now; alerts only the first time it is shown. */
    public Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(title)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setOnlyAlertOnce(true)
                .setAutoCancel(contentIntent != null);
        if (progressMax > 0 || indeterminate) {
            builder.setProgress(progressMax, progress, indeterminate);
        }
        for (NotificationAction action : actions) {
            builder.addAction(action.icon, action.title, action.intent);
        }
        return builder.build();
    }
}
