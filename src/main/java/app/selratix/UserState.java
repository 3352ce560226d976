package app.selratix;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import app.context.AppContextHolder;
import app.process.ProcessManager;

import com.ixbevia.cat.vsystem.core.system.remote.pm.PackageManagerService;

import java.util.LinkedHashMap;
import java.util.Map;

/** One virtual user's started services and the proxy intents that carry guest intents. */
public final class UserState {
    /** Started services by intent; also the lock for it. */
    public final Map<Intent.FilterComparison, ServiceRecord> records = new LinkedHashMap<>();

    /**
     * Wraps a guest intent for the host: a service intent goes to the proxy service of the stub slot
     * its process runs in (and is recorded as started), anything else to the proxy receiver.
     */
    public Intent resolveIntent(Intent intent, String type, int userId) {
        String hostPackage = AppContextHolder.context.getPackageName();
        Intent proxy = new Intent();
        ResolveInfo resolved = PackageManagerService.InstanceHolder.getInstance().resolveService(userId, 0L, intent, type);
        if (resolved != null && resolved.serviceInfo != null) {
            ServiceInfo info = resolved.serviceInfo;
            int slot = ProcessManager.Companion.getInstance().slotFor(userId, info.processName);
            proxy.setClassName(hostPackage, "com.ixbevia.cat.vsystem.core.system.proxy.ProxyService$P" + slot);
            synchronized (records) {
                Intent.FilterComparison key = new Intent.FilterComparison(intent);
                if (!records.containsKey(key)) {
                    records.put(key, new ServiceRecord(intent));
                }
            }
        } else {
            proxy.setClassName(hostPackage, "com.ixbevia.cat.vsystem.core.system.proxy.ProxyBroadcastReceiver");
        }
        proxy.putExtra("_V_|_target_Intent", intent);
        proxy.putExtra("_V_|_target_user_id", userId);
        return proxy;
    }
}
