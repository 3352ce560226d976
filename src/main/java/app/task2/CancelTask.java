/*
 * Runnable whose kind selects the action on target: kind 0 cancels the notification with the
 * stored id through the helper's notification manager, and any other kind smooth-scrolls a
 * material calendar's month list.
 */
package app.task2;

public final class CancelTask implements Runnable {
	public final int kind;

	public final Object target;
	public final int notificationId;

	public CancelTask(int notificationId, int kind, Object target) {
		this.kind = kind;
		this.target = target;
		this.notificationId = notificationId;
	}

	@Override
	public final void run() {
		switch(kind) {
			case 0:
				((NotificationHelper)target).notificationManager.cancel(notificationId);
				break;
			default:
				// The calendar keeps its month list private; it is found by its layout id instead.
				androidx.recyclerview.widget.RecyclerView months = ((com.google.android.material.datepicker.MaterialCalendar<?>)target).requireView()
						.findViewById(com.google.android.material.R.id.mtrl_calendar_months);
				// Here notificationId serves as the adapter position to scroll to.
				months.smoothScrollToPosition(notificationId);
				break;
		}
	}
}
