package observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageParser;
import android.os.Build;

import app.context.AppContextHolder;
import app.selratix.VActivityManagerStub;

import com.ixbevia.cat.vsystem.core.system.entity.am.PendingResultWrapper;
import com.ixbevia.cat.vsystem.core.system.remote.pm.PackageManagerService;
import com.ixbevia.cat.vsystem.core.system.remote.pm.VPackageInfo;
import com.ixbevia.cat.vsystem.core.system.remote.pm.state.VPackageStateManager;
import com.ixbevia.cat.vsystem.core.system.remote.pm.state.VPackageUserState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Gives guest packages their manifest (static) broadcast receivers: for every registered package
 * the host registers one receiver listening to the actions of the package's receiver filters, and
 * hands each broadcast it gets to the virtual activity manager, which delivers it to the guest's
 * matching receivers. Registration follows install and removal.
 */
public final class PackageObserver implements app.pmcore.PackageObserver {

    public static final Lazy<PackageObserver> observerLazy = LazyKt.lazy(PackageObserver::new);

    /** Package name -> the host receiver standing for its manifest receivers. */
    private final Map<String, BroadcastReceiver> registered = new HashMap<>();

    private PackageObserver() {
    }

    public final synchronized void onPackageRegistered(PackageParser.Package pkg) {
        if (pkg == null || registered.containsKey(pkg.packageName) || pkg.receivers == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (PackageParser.Activity receiver : pkg.receivers) {
            for (PackageParser.ActivityIntentInfo info : receiver.intents) {
                for (int i = 0; i < info.countActions(); i++) {
                    if (!filter.hasAction(info.getAction(i))) {
                        filter.addAction(info.getAction(i));
                    }
                }
            }
        }
        Context context = AppContextHolder.context;
        if (filter.countActions() == 0 || context == null) {
            return;
        }
        BroadcastReceiver host = new StaticReceiver(pkg.packageName);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(host, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(host, filter);
        }
        registered.put(pkg.packageName, host);
    }

    @Override
    public final void onPackageInstalled(int userId, String packageName) {
        VPackageInfo info = PackageManagerService.InstanceHolder.getInstance().getVPackageInfo(packageName);
        if (info != null) {
            onPackageRegistered(info.pkg);
        }
    }

    @Override
    public final synchronized void onPackageRemoved(String packageName) {
        BroadcastReceiver host = registered.remove(packageName);
        Context context = AppContextHolder.context;
        if (host != null && context != null) {
            context.unregisterReceiver(host);
        }
    }

    /** Forwards broadcasts to one guest package, once for every user it is installed for. */
    private static final class StaticReceiver extends BroadcastReceiver {
        private final String packageName;

        StaticReceiver(String packageName) {
            this.packageName = packageName;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            List<Integer> users = new ArrayList<>();
            VPackageStateManager states = VPackageStateManager.Companion.getInstance();
            synchronized (states.packageStates) {
                Map<Integer, VPackageUserState> byUser = states.packageStates.get(packageName);
                if (byUser != null) {
                    for (Map.Entry<Integer, VPackageUserState> entry : byUser.entrySet()) {
                        if (entry.getValue().state.installed) {
                            users.add(entry.getKey());
                        }
                    }
                }
            }
            if (users.isEmpty()) {
                return;
            }
            PendingResult result = goAsync();
            VActivityManagerStub manager = (VActivityManagerStub) VActivityManagerStub.instance.getValue();
            for (int i = 0; i < users.size(); i++) {
                Intent target = new Intent(intent);
                target.setPackage(packageName);
                // The host broadcast can be finished once, so only the first delivery holds it;
                // the others get a result that finishes locally.
                PendingResult pending = i == 0 ? result : new PendingResult(0, null, null,
                        PendingResult.TYPE_UNREGISTERED, false, false, null, users.get(i), 0);
                try {
                    manager.sendPendingResult(target, new PendingResultWrapper(pending, UUID.randomUUID().toString()), users.get(i));
                } catch (Throwable e) {
                    pending.finish();
                }
            }
        }
    }
}
