/*
 * Runnable that pushes one progress percentage into the download notification held by a
 * NotificationHelper. Each run first makes sure the notification has a delete intent and, once
 * only, a cancel action, both built from the helper's context, id and download URL. It then sets
 * the text and the progress bar and refreshes the notification.
 */
package app.task2;

import notification.NotificationAction;
import notification.NotificationBuilder;

import android.app.PendingIntent;

public final class NotificationProgressUpdater implements Runnable {

    public final int progress;
    public final NotificationHelper task;


    public NotificationProgressUpdater(final NotificationHelper downloadTask, int progress) {
        this.task = downloadTask;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // The intent is built only when missing, so later runs keep the first one.
        if (task.builder.getNotification().deleteIntent == null) {
            NotificationHelper t = task;
            PendingIntent intent = NotificationHelper.buildCancelIntent(t.context, t.id, t.info.url);
            t.builder.getNotification().deleteIntent = intent;
        }
        // The flag is set before the action is added, so repeated updates never append a second
        // cancel button.
        if (task.cancelActionAdded == false) {
            task.cancelActionAdded = true;
            NotificationHelper t = task;
            t.cancelAction = new NotificationAction(android.R.color.transparent, t.context.getString(android.R.string.cancel),
                    NotificationHelper.buildCancelIntent((t = task).context, t.id, t.info.url));
            NotificationHelper t2 = task;
            t2.builder.addAction(t2.cancelAction);
        }
        NotificationHelper t = task;
        // Formats a string resource with the percentage, so 42 is passed as "42%". The result is
        // also stored in the helper's text field.
        t.builder.setContentText(t.text = t.context.getString(2131951822,
                new StringBuilder().append(this.progress).append("%").toString()));
        NotificationHelper t1 = task;
        int value = this.progress;
        NotificationBuilder builder = t1.builder;
        // A maximum of 100 and a determinate bar make the value read as a percentage. The value is
        // passed through unchanged, without clamping.
        builder.progressMax = 100;
        builder.progress = value;
        builder.indeterminate = false;
        // Applies the builder changes made above to the visible notification.
        t1.refresh();
    }
}
