/*
 * Holds the state of one activity: its task, intent, parent, token and finished flag, plus an
 * ActivityInfo and a ProcessRecord that are read through ObjectHolder delegates rather than stored
 * as plain fields. The static block fills $$delegatedProperties with index 0 for activityInfo and
 * index 1 for processRecord, and each getter passes its own entry to its holder, so the array
 * order must stay in step with the getters.
 */
package app.selratix;

import app.bind.ObjectHolder;

import app.process.ProcessRecord;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Binder;
import android.os.IBinder;

public final class ActivityRecord extends Binder {
    public static final kotlin.reflect.KProperty<?>[] $$delegatedProperties;
    public static final Companion Companion;
    public final ObjectHolder activityInfoHolder = new ObjectHolder(6);
    public final ObjectHolder processRecordHolder = new ObjectHolder(6);

    public static final class Companion {
    }

    public ActivityRecord() {
    }

    static {
        kotlin.jvm.internal.PropertyReference1Impl activityInfoProperty = new kotlin.jvm.internal.PropertyReference1Impl(ActivityRecord.class, "activityInfo", "getActivityInfo()Landroid/content/pm/ActivityInfo;", 0);
        // Index order matters: getActivityInfo reads slot 0 and getProcessRecord reads slot 1.
        $$delegatedProperties = new kotlin.reflect.KProperty<?>[]{activityInfoProperty,
                new kotlin.jvm.internal.PropertyReference1Impl(ActivityRecord.class, "processRecord",
                "getProcessRecord()Lapp/process/ProcessRecord;", 0)};
        Companion = new Companion();
    }

    public TaskRecord task;
    public Intent intent;
    public ComponentName getComponentName() {
        // Builds a new ComponentName on every call from the activity's package and class name,
        // reading the activityInfo holder twice.
        return new ComponentName(getActivityInfo().packageName, getActivityInfo().name);
    }

    public ActivityRecord parent;
    public IBinder token;
    public boolean finished;

    public final ProcessRecord getProcessRecord() {
        kotlin.reflect.KProperty<?> property = $$delegatedProperties[1];
        return (ProcessRecord) this.processRecordHolder.getValue(property);
    }

    public final ActivityInfo getActivityInfo() {
        kotlin.reflect.KProperty<?> property = $$delegatedProperties[0];
        return (ActivityInfo) this.activityInfoHolder.getValue(property);
    }
}
