package app.selratix;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;

import app.context.AppContextHolder;
import app.foreground.ForegroundRecord;
import app.process.ProcessManager;

import com.ixbevia.cat.vsystem.core.system.remote.pm.PackageManagerService;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Starts guest activities through the proxy activity of their stub slot, and keeps the
 * foreground-service tokens of guest services.
 */
public final class FallbackServiceFetcher {
    public static final kotlin.Lazy lazyInstance = kotlin.LazyKt.lazy(FallbackServiceFetcher::new);

    /** Foreground services by token; also the lock for it. */
    public final Map<IBinder, ForegroundRecord> tokens = new LinkedHashMap<>();

    /** Returns 0 (START_SUCCESS) once the proxy is started, -91 (START_INTENT_NOT_RESOLVED) otherwise. */
    public static int dispatchCall(int userId, Intent intent, String type, IBinder resultTo, String resultWho, int requestCode, int flags, Bundle options) {
        ResolveInfo resolved = PackageManagerService.InstanceHolder.getInstance().resolveActivity(userId, 0L, intent, type);
        if (resolved == null || resolved.activityInfo == null) {
            return -91;
        }
        ActivityInfo info = resolved.activityInfo;
        Intent target = new Intent(intent);
        target.setClassName(info.packageName, info.name);
        // The proxy reads the record binder back; the task manager attaches it when the guest
        // activity is created.
        // resultTo is the calling activity's token: its record, attached under that token, is the parent.
        ActivityRecord parent = resultTo == null ? null : TaskManagerService.Companion.getInstance().findRecordByToken(userId, resultTo);
        ActivityRecord record = TaskManagerService.Companion.getInstance().createRecord(target, parent, info);
        Bundle recordBundle = new Bundle();
        recordBundle.putBinder("_V_|_target_activity_record_binder", record);

        Context context = AppContextHolder.context;
        int slot = ProcessManager.Companion.getInstance().slotFor(userId, info.processName);
        Intent proxy = new Intent();
        proxy.setClassName(context.getPackageName(), "com.ixbevia.cat.vsystem.core.system.proxy.ProxyActivity$P" + slot);
        proxy.putExtra("_V_|_target_Intent", target);
        proxy.putExtra("_V_|_target_activity_info", info);
        proxy.putExtra("_V_|_target_user_id", userId);
        proxy.putExtra("_V_|_target_activity_record", recordBundle);
        proxy.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(proxy, options);
        return 0;
    }
}
