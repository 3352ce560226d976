package app.selratix;

import app.bind.ObjectHolder;

import app.process.ProcessRecord;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Binder;
import android.os.IBinder;

public final class ActivityRecord extends Binder {
    public static final da.d_2<Object>[] $$delegatedProperties;
    public static final Companion Companion;
    public final ObjectHolder activityInfoDelegate = new ObjectHolder(6);
    public final ObjectHolder processRecordDelegate = new ObjectHolder(6);

    public static final class Companion {
    }

    public ActivityRecord() {
    }

    static {
        X9.l_2 activityInfoProperty = new X9.l_2(ActivityRecord.class, "activityInfo", "getActivityInfo()Landroid/content/pm/ActivityInfo;");
        $$delegatedProperties = new da.d_2[]{activityInfoProperty,
                new X9.l_2(ActivityRecord.class, "processRecord",
                "getProcessRecord()Lcom/ixbevia/cat/vsystem/core/system/remote/process/ProcessRecord;")};
        Companion = new Companion();
    }

    public TaskRecord processInfo;
    public Intent intent;
    public ComponentName getComponentName() {
        return new ComponentName(getActivityInfo().packageName, getActivityInfo().name);
    }

    public ActivityRecord parent;
    public IBinder token;
    public boolean finished;

    public final ProcessRecord getProcessRecord() {
        da.d_2<Object> property = $$delegatedProperties[1];
        return (ProcessRecord) this.processRecordDelegate.getValue(property);
    }

    public final ActivityInfo getActivityInfo() {
        da.d_2<Object> property = $$delegatedProperties[0];
        return (ActivityInfo) this.activityInfoDelegate.getValue(property);
    }
}
