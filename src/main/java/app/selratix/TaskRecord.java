/*
 * Holds one host task's id, owning user id, affinity key and ordered activity list, plus a base
 * intent and visibility flag that TaskManagerService updates.
 */
package app.selratix;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class TaskRecord {
	public final String affinity;
	public final List<ActivityRecord> activities;
	public Intent baseIntent;
	public final int taskId;
	public final int uid;
	public boolean visible;

	public TaskRecord(final int taskId, final int uid, final Intent baseIntent, final String affinity) {
		ArrayList<ActivityRecord> list = new ArrayList<>();
		this.taskId = taskId;
		this.uid = uid;
		this.affinity = affinity;
		this.activities = list;
		this.baseIntent = baseIntent;
	}

	// not meant to be called
	public TaskRecord() {
		throw null;
	}
}
