/*
 * Starts the navigator's intent for the job from the job's context, adding FLAG_ACTIVITY_NEW_TASK
 * when that context is not an Activity, which Android requires; any launch failure is swallowed.
 */
package app.task2;

import android.app.Activity;
import android.content.Intent;

public final class StartActivityTask implements Runnable {
	public final BaseCodecAdapter.Request task;

	public StartActivityTask(BaseCodecAdapter.Request task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Intent h = Navigator.instance.buildIntent(task.job.context, task.job);

		if(! (task.job.context instanceof Activity)) {
			h.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		try {
			task.job.context.startActivity(h);
		} catch(Throwable e) {
			Navigator.instance.getClass();
		}
	}
}
