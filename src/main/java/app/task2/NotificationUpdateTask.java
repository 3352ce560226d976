/*
 * Puts the owner's notification into a completed state (reset, no delete intent, fixed title, full
 * determinate progress and a tap intent for the given Intent), then refreshes it.
 */
package app.task2;

import android.app.PendingIntent;
import android.content.Intent;

public final class NotificationUpdateTask implements Runnable {
	public final NotificationHelper owner;

	public final Intent intent;

	public NotificationUpdateTask(NotificationHelper owner, Intent intent) {
		this.owner = owner;
		this.intent = intent;
	}

	@Override
	public final void run() {
		NotificationHelper.reset(owner);
		owner.builder.getNotification().deleteIntent = null;
		// The request code is id times 10000, e.g. id 3 gives 30000, which keeps intents for
		// different ids apart.
		PendingIntent activity = PendingIntent.getActivity(owner.context, owner.id * 10000, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		owner.builder.notification.icon = owner.info.icon;
		owner.builder.setTitle(owner.context.getString(2131951819));
		owner.builder.progressMax = 100;
		owner.builder.progress = 100;
		owner.builder.indeterminate = false;
		owner.builder.contentIntent = activity;

		owner.refresh();
	}
}
