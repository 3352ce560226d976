/*
 * Runnable that switches on kind to act on target: it runs a runnable at background priority,
 * marks a check box and redraws it, removes target as a Session callback, logs a transfer timeout,
 * sends an event, deactivates an action handler, or makes a worker perform.
 */
package app.task2;

import android.os.Process;
import android.util.Log;

import action.ActionHandler;
import api.Worker;
import app.model.Session;
import cast.Logger;
import com.google.android.gms.internal.cast.F0_2;
import com.google.android.gms.internal.cast.k0_2;
import com.google.android.gms.internal.cast.o_2;
import com.google.android.gms.internal.cast.p_2;
import com.google.android.gms.internal.cast.x_2;
import com.xuexiang.xui.widget.button.SmoothCheckBox;

public final class PriorityTask implements Runnable {
	public final int kind;

	public final Object target;

	public PriorityTask(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch(kind) {
			case 0:
				// setThreadPriority changes the calling thread, so the lowered priority stays
				// after the wrapped runnable returns.
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				((Runnable)target).run();
				break;
			case 1:
				((SmoothCheckBox)target).t = true;
				((SmoothCheckBox)target).postInvalidate();
				break;
			case 2:
				// The Session is looked up only while the cached field is null; if the lookup
				// still gives null, no callback is removed.
				if(((o_2)(((p_2)target).e)).b == null) {
					((o_2)(((p_2)target).e)).b = Session.getInstance(((o_2)(((p_2)target).e)).a);
				}
				if(((o_2)(((p_2)target).e)).b != null) {
					((o_2)(((p_2)target).e)).b.removeCallback((p_2)target);
				}
				break;
			case 3:
				Object[] args = new Object[1];
				args[0] = ((x_2)target).e;
				Logger logger = x_2.i;
				String format = "transfer with type = %d has timed out";
				Log.i(logger.tag, logger.formatMessage(format, args));
				((x_2)target).b(101);
				break;
			case 4:
				if(((k0_2)target).g != null) {
					F0_2 event = (F0_2)((k0_2)target).b.b(((k0_2)target).g).b();
					((k0_2)target).a.a(event, 223);
				}
				((k0_2)target).e();
				break;
			case 5:
				((ActionHandler)target).setActive(false);
				break;
			default:
				((Worker)target).perform();
				break;
		}
	}
}
