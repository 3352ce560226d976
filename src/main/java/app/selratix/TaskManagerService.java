/*
 * Tracks the activities inside each host task, keyed by task id, so callers can find a record by
 * user id and token and ask which component or package started it. createRecord parks a new
 * ActivityRecord in a pending set with a two-second timeout, and attachTask moves it into a
 * TaskRecord. The lifecycle callbacks then flag the record finished, reorder it or remove it.
 * getTaskComponent and attachTask first call syncTaskRecords, which drops task records whose task
 * is missing from the ActivityManager app task list. The task map and the pending set are each
 * locked on their own monitor.
 */
package app.selratix;

import am.TaskManagerService.Stub;

import app.config.DebugConfig;

import app.context.AppContextHolder;

import app.process.ProcessManager;

import app.process.ProcessRecord;

import app.view.ViewHelper;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class TaskManagerService extends Stub {
	/**
	 * Lazily created shared instance, returned by Companion.getInstance.
	 */
	public static final kotlin.Lazy instance;
	/**
	 * Maps task id to task record and is locked on itself. syncTaskRecords takes no lock of its
	 * own, so it is only called from inside that lock, and findRecordByToken re-enters it there.
	 */
	public final SparseArray<TaskRecord> taskRecords;
	/**
	 * Holds records from createRecord that are not yet attached. A record leaves this set when
	 * attachTask receives it or when its timeout message arrives.
	 */
	public final LinkedHashSet<ActivityRecord> pendingRecords;
	public final ActivityManager activityManager;
	public final Handler handler;

	static {
		SingletonFactory factory = new SingletonFactory(0);
		instance = kotlin.LazyKt.lazy(factory);
	}

	public static final class Companion {
		public static TaskManagerService getInstance() {
			return (TaskManagerService) TaskManagerService.instance.getValue();
		}
	}

	public TaskManagerService() {
		attachInterface(this, "com.ixbevia.cat.vsystem.core.system.am.ITaskMangerService");
		taskRecords = new SparseArray<>();
		pendingRecords = new LinkedHashSet<>();
		activityManager = (ActivityManager) AppContextHolder.context.getSystemService("activity");
		// Runs on the main looper and receives the timeout messages that createRecord posts, keyed
		// on the record object.
		handler = new Handler(Looper.getMainLooper()) {

			// what == 0: a pending record timed out without being attached
			@Override
			public final void handleMessage(Message msg) {
				if (msg.what != 0) {
					return;
				}
				ActivityRecord record = (ActivityRecord) msg.obj;
				pendingRecords.remove(record);
			}
		};
	}

	/**
	 * For each record flagged finished in any task, asks the owning process to finish that
	 * activity by user id and token. Records stay in their lists, and a failing call does not stop
	 * the loop.
	 */
	public final void dispatchFinishedActivities() {
		synchronized (taskRecords) {
			SparseArray<TaskRecord> records = taskRecords;
			int size = records.size();
			for (int i = 0; i < size; i++) {
				records.keyAt(i);
				for (ActivityRecord record : records.valueAt(i).activities) {
					if (record.finished) {
						try {
							record.getProcessRecord().getAppThread().finishActivity(record.getProcessRecord().userId, record.token);
						} catch (Throwable e) {
							// failures are ignored
						}
					}
				}
			}
		}
	}

	/**
	 * Only sets the flag; the record stays in its task until onActivityDestroyed removes it, and
	 * dispatchFinishedActivities acts on the flag meanwhile.
	 */
	@Override
	public final void onFinishActivity(int userId, IBinder token) {
		ActivityRecord activityRecord = findRecordByToken(userId, token);
		if (activityRecord == null) {
			return;
		}
		activityRecord.finished = true;
		if (DebugConfig.logEnabled) {
			Log.d("TaskMangerService", "onFinishActivity : " + activityRecord.getComponentName());
		}
	}

	/**
	 * Returns the component of the record's parent, the activity that started it. If that parent's
	 * class name has the proxy prefix, the grandparent's component is returned instead, or null
	 * when there is none. For example, A starts proxy P and P starts B, so asking about B gives A.
	 * An unknown token or a record without a parent gives null.
	 */
	@Override
	public final ComponentName getTaskComponent(int userId, IBinder token) {
		synchronized (taskRecords) {
			this.syncTaskRecords();
			final ActivityRecord findRecordByToken = this.findRecordByToken(userId, token);
			ComponentName componentName2 = null;
			if (findRecordByToken != null) {
				final ActivityRecord parent = findRecordByToken.parent;
				ComponentName componentName;
				if (parent != null) {
					componentName = parent.getComponentName();
				} else {
					componentName = null;
				}
				if (componentName != null) {
					// the proxy stands in for the real caller two levels up
					if (componentName.getClassName()
							.startsWith("com.ixbevia.cat.vsystem.core.system.proxy.PendingIntentActivityProxy$P")) {
						final ActivityRecord parent2 = findRecordByToken.parent;
						if (parent2 != null) {
							final ActivityRecord parent3 = parent2.parent;
							if (parent3 != null) {
								componentName2 = parent3.getComponentName();
							}
						}
						componentName = componentName2;
					}
				}
				return componentName;
			}
		}
		return null;
	}

	/**
	 * Does nothing unless pid belongs to a known process and parentToken to a known record.
	 * attachTask then repeats the process check against the Binder calling pid, with the new
	 * ActivityRecord passed as its binder argument.
	 */
	@Override
	public final void startActivity(int pid, int taskId, IBinder token, int userId, ActivityInfo activityInfo, Intent intent, IBinder parentToken) {
		if (ProcessManager.Companion.getInstance().findProcessByPid(pid) == null) {
			return;
		}
		final ActivityRecord parentActivityRecord = findRecordByToken(userId, parentToken);
		if (parentActivityRecord == null) {
			return;
		}
		final ActivityRecord activityRecord = new ActivityRecord();
		activityRecord.activityInfoHolder.value = activityInfo;
		activityRecord.intent = intent;
		activityRecord.parent = parentActivityRecord;
		attachTask(userId, taskId, token, activityRecord);
	}

	/**
	 * Removes the record from the pending set and cancels its timeout before touching the task
	 * map, so the handler cannot remove it later.
	 */
	@Override
	public final void attachTask(int userId, int taskId, IBinder token, IBinder binder) {
		final ProcessRecord processRecord = ProcessManager.Companion.getInstance().findProcessByPid(Binder.getCallingPid());
		if (processRecord == null) {
			return;
		}
		// A binder that is not an ActivityRecord is ignored.
		if (!(binder instanceof ActivityRecord)) {
			return;
		}
		final ActivityRecord record = (ActivityRecord) binder;
		if (DebugConfig.logEnabled) {
			Log.d("TaskMangerService", "onActivityCreated : " + record.getComponentName());
		}

		synchronized (pendingRecords) {
			pendingRecords.remove(record);
			handler.removeMessages(0, record);
		}

		synchronized (taskRecords) {
			this.syncTaskRecords();
			TaskRecord taskRecord;
			// An untracked task id gets a new TaskRecord whose base intent is this record's intent
			// and whose affinity key comes from TaskAffinityKeys.
			if ((taskRecord = this.taskRecords.get(taskId)) == null) {
				String affinity = TaskAffinityKeys.buildKey(record.getActivityInfo().taskAffinity, userId, record.getActivityInfo().launchMode);
				taskRecord = new TaskRecord(taskId, userId, record.intent, affinity);
			}
			record.task = taskRecord;
			record.token = token;
			record.processRecordHolder.value = processRecord;
			taskRecord.activities.add(record);
			// For an existing task, this stores the same object again.
			taskRecords.put(taskId, taskRecord);
		}
	}

	/**
	 * Flags the record and removes it from its task. It then drops an empty task, or updates the
	 * task's base intent from its first remaining activity.
	 */
	@Override
	public final void onActivityDestroyed(int userId, IBinder token) {
		final ActivityRecord record = findRecordByToken(userId, token);
		if (record == null) {
			return;
		}
		record.finished = true;
		if (DebugConfig.logEnabled) {
			Log.d("TaskMangerService", "onActivityDestroyed : " + record.getComponentName());
		}
		synchronized (taskRecords) {
		final TaskRecord processInfo = record.task;
		if (processInfo != null) {
			final List<ActivityRecord> activities = processInfo.activities;
			if (activities != null) {
				activities.remove(record);
			}
		}
		final TaskRecord processInfo2 = record.task;
		if (processInfo2 == null) {
			return;
		}
		final Iterator<ActivityRecord> iterator3 = processInfo2.activities.iterator();
		ActivityRecord activityRecord3;
		// Only tests whether any activity remains in the task.
		if (iterator3.hasNext()) {
			activityRecord3 = iterator3.next();
		} else {
			activityRecord3 = null;
		}
		if (activityRecord3 == null) {
			// drop the first task that has no activities left
			final SparseArray<TaskRecord> records = this.taskRecords;
			final int size3 = records.size();
			int i = 0;
			while (true) {
				if (i >= size3) {
					i = -1;
					break;
				}
				records.keyAt(i);
				if (records.valueAt(i).activities.isEmpty()) {
					break;
				}
				++i;
			}
			if (i != -1) {
				records.removeAt(i);
			}
			return;
		}
		final Intent baseIntent = processInfo2.baseIntent;
		final ActivityRecord activityRecord4 = processInfo2.activities.get(0);
		final Intent intent = activityRecord4.intent;
		// The base intent changes only when the first remaining intent is non-null and differs
		// under both ViewHelper.equalsNullSafe and filterEquals (action, data, type, component,
		// categories). For example, destroying root A of [A, B] makes B's intent the base.
		if (intent != null && !ViewHelper.equalsNullSafe(baseIntent, intent) && !activityRecord4.intent.filterEquals(baseIntent)) {
			record.task.baseIntent = activityRecord4.intent;
		}
		}
	}

	/**
	 * Moves the resumed record to the end unless its token matches the first entry's token, so the
	 * entry that onActivityDestroyed reads stays in place. For example, [A, B, C] with B resumed
	 * becomes [A, C, B].
	 */
	@Override
	public final void onActivityResumed(int userId, IBinder token) {
		final ActivityRecord record = findRecordByToken(userId, token);
		if (record == null) {
			return;
		}
		if (DebugConfig.logEnabled) {
			Log.d("TaskMangerService", "onActivityResumed : " + record.getComponentName());
		}
		final TaskRecord task = record.task;
		if (task != null) {
			synchronized (taskRecords) {
			final Collection<ActivityRecord> activities = task.activities;
			if (activities != null && !activities.isEmpty() && !ViewHelper.equalsNullSafe(record.task.activities.get(0).token, token)) {
				// move the resumed record to the end of the list
				record.task.activities.remove(record);
				record.task.activities.add(record);
			}
			}
		}
	}

	/**
	 * Falls back to AppContextHolder.packageName when no component or package is found.
	 */
	@Override
	public final String getTaskName(int userId, IBinder token) {
		ComponentName component = getTaskComponent(userId, token);
		if (component != null) {
			String string = component.getPackageName();
			if (string != null) {
				return string;
			}
		}
		return AppContextHolder.packageName;
	}

	/**
	 * Returns, under their task ids, the tasks owned by userId whose base intent component is in
	 * packageName. It does not call syncTaskRecords first, so it may list tasks that
	 * syncTaskRecords would drop.
	 */
	public final SparseArray getTasksForPackage(int userId, String packageName) {
		SparseArray result;
		synchronized (taskRecords) {
			result = new SparseArray<>();
			SparseArray<TaskRecord> records = taskRecords;
			int size = records.size();
			for (int i = 0; i < size; i++) {
				int key = records.keyAt(i);
				TaskRecord taskRecord = records.valueAt(i);
				if (taskRecord.uid == userId) {
					ComponentName component = taskRecord.baseIntent.getComponent();
					if (ViewHelper.equalsNullSafe(component != null ? component.getPackageName() : null, packageName)) {
						result.put(key, taskRecord);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns an unattached record with no task. attachTask takes such an object as its binder
	 * argument and cancels the timeout message keyed on it.
	 */
	public final ActivityRecord createRecord(Intent intent, ActivityRecord parent, ActivityInfo activityInfo) {
		final ActivityRecord activityRecord = new ActivityRecord();
		activityRecord.intent = intent;
		activityRecord.task = null;
		activityRecord.parent = parent;
		activityRecord.activityInfoHolder.value = activityInfo;
		synchronized (pendingRecords) {
			pendingRecords.add(activityRecord);
			// the record is dropped again if it is not attached within two seconds
			final Message obtain = Message.obtain(handler, 0, activityRecord);
			handler.sendMessageDelayed(obtain, 2000L);
		}
		return activityRecord;
	}

	// keeps only the records whose task still exists and refreshes their visibility
	public final void syncTaskRecords() {
		// Builds a temporary array from the host's app task list, so any record whose task is
		// absent is discarded. Task ids this service has never tracked are not added.
		final SparseArray<TaskRecord> sparseArray = new SparseArray<>();
		final Iterator<ActivityManager.AppTask> iterator = activityManager.getAppTasks().iterator();
		while (iterator.hasNext()) {
			ActivityManager.AppTask appTask = iterator.next();
			if (appTask != null && appTask.getTaskInfo() != null) {
				// From SDK 29 the id is read from taskId, and earlier versions use id.
				int sdkInt = Build.VERSION.SDK_INT;
				int index;
				if (sdkInt >= 29) {
					index = appTask.getTaskInfo().taskId;
				} else {
					index = appTask.getTaskInfo().id;
				}
				TaskRecord taskRecord2 = taskRecords.get(index);
				if (taskRecord2 != null) {
					// Visibility is read only from SDK 32; below that it is set to false.
					if (sdkInt >= 32) {
						taskRecord2.visible = appTask.getTaskInfo().isVisible();
					} else {
						taskRecord2.visible = false;
					}
					sparseArray.put(index, taskRecord2);
				}
			}
		}
		// The field is final, so it is cleared and refilled rather than replaced.
		this.taskRecords.clear();
		int size = sparseArray.size();
		for (int n4 = 0; n4 < size; ++n4) {
			this.taskRecords.put(sparseArray.keyAt(n4), sparseArray.valueAt(n4));
		}
	}

	/**
	 * Searches the tasks of the given uid in key order and returns the first record whose token
	 * matches. A null token returns null at once.
	 */
	public final ActivityRecord findRecordByToken(int uid, IBinder token) {
		if (token == null) {
			return null;
		}

		synchronized (taskRecords) {
			int size = taskRecords.size();
			for (int i = 0; i < size; i++) {
				final TaskRecord record2 = taskRecords.valueAt(i);
				if (record2 != null && record2.uid == uid) {
					ActivityRecord found = null;
					for (ActivityRecord activityRecord : record2.activities) {
						if (ViewHelper.equalsNullSafe(activityRecord.token, token)) {
							found = activityRecord;
							break;
						}
					}
					if (found != null) {
						return found;
					}
				}
			}
			return null;
		}
	}
}
