/*
 * Runnable that switches on kind to act on target: it finishes a notification helper's state,
 * scrolls a keyboard scroll view to the top, reloads a page on the main thread, resets a
 * verify-code field, or ends a pending timed request under a shared lock.
 */
package app.task2;

import cast.TimeoutTimer;
import web.ReloadHelper;

import android.app.PendingIntent;
import android.os.Looper;
import android.text.TextUtils;

import com.xuexiang.xui.widget.XUIKeyboardScrollView;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

public final class DispatchTask implements Runnable {
	public final int kind;

	public final Object target;

	public DispatchTask(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch(kind) {
			case 0:
				// The delete intent is built only when none is set, so an existing one is kept.
				if(((NotificationHelper)target).builder.getNotification().deleteIntent == null) {
					PendingIntent deleteIntent = NotificationHelper.buildCancelIntent(((NotificationHelper)target).context, ((NotificationHelper)target).id, ((NotificationHelper)target).info.url);
					((NotificationHelper)target).builder.getNotification().deleteIntent = deleteIntent;
				}

				// Null text is replaced by an empty string; otherwise the concatenation below
				// would put the word null before the bracket.
				if(TextUtils.isEmpty(((NotificationHelper)target).text)) {
					((NotificationHelper)target).text = "";
				}

				((NotificationHelper)target).builder.setTitle(((NotificationHelper)target).text + "(" + ((NotificationHelper)target).context.getString(2131951827) + ")");

				((NotificationHelper)target).builder.notification.icon = ((NotificationHelper)target).info.icon;

				NotificationHelper.reset((NotificationHelper)target);

				((NotificationHelper)target).ready = false;

				((NotificationHelper)target).refresh();
				break;
			case 1:
				((XUIKeyboardScrollView)target).smoothScrollTo(0, 0);
				break;
			case 2:
				/* 只在主线程上重新加载，否则转到主线程 */
				if(Looper.myLooper() == Looper.getMainLooper()) {
					((ReloadHelper)target).reloader.reload();
				} else {
					((ReloadHelper)target).handler.post(new DispatchTask(2, target));
				}
				break;
			case 3:
				((VerifyCodeEditText)target).e();
				((VerifyCodeEditText)target).d(((VerifyCodeEditText)target).getContext());
				break;
			default:
				/* 请求仍未结束时以超时状态结束 */
				synchronized(TimeoutTimer.LOCK) {
					// A requestId of -1 means no request is pending, so finish is skipped.
					if(((TimeoutTimer)target).requestId != -1L) {
						((TimeoutTimer)target).finish(15);
					}
				}
				break;
		}
	}
}
