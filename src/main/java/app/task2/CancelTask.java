package app.task2;

public final class CancelTask implements Runnable {
	public final int kind;

	public final Object target;
	public final int notificationId;

	/**
	 * notificationId comes first here, before kind and target.
	 */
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
				((com.google.android.material.datepicker.e_2)target).E0.o0(notificationId);
				break;
		}
	}
}
