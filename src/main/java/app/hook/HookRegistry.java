package app.hook;

import android.os.IBinder;
import android.util.Log;

import app.proxy.ProxyController;
import app.services.hidden.ServiceManagerAccess;

import java.util.ArrayList;
import java.util.List;

/**
 * Installs the guest-side hooks and keeps them in place: every system-service wrapper and the
 * launch callback on ActivityThread.mH.
 */
public final class HookRegistry {
    private static final String TAG = "HookRegistry";

    // Service names in ServiceHook index order and ServiceHookProxy kind order; each class's
    // switches use the same order.
    private static final String[] SERVICE_HOOK_NAMES = {
            "autofill", "clipboard", "device_identifiers", "game", "location", "notification",
            "persistent_data_block", "rollback", "mount", "telephony.registry", "vibrator_manager",
            "netstats"};
    private static final String[] SERVICE_HOOK_PROXY_NAMES = {
            "activity_task", "appwidget", "content", "display", "jobscheduler", "media_router",
            "package", "power", "search", "slice", "isub", "time_zone_detector", "wifi"};

    private static final List<ProxyController> hooks = new ArrayList<>();

    private HookRegistry() {
    }

    /**
     * Puts back every hook that something else has displaced. The first call installs them all,
     * so the stub activities that call this also bring up a process whose hooks are not yet in.
     */
    public static synchronized void runCleanup() {
        if (hooks.isEmpty()) {
            installAll();
            return;
        }
        for (ProxyController hook : hooks) {
            try {
                if (hook.shouldBypass()) {
                    hook.createProxy();
                }
            } catch (Throwable e) {
                Log.w(TAG, "reinstall of " + hook.getClass().getSimpleName() + " failed", e);
            }
        }
    }

    private static void installAll() {
        for (int i = 0; i < SERVICE_HOOK_NAMES.length; i++) {
            IBinder binder = serviceBinder(SERVICE_HOOK_NAMES[i]);
            if (binder != null) {
                install(new ServiceHook(i, binder));
            }
        }
        for (int kind = 0; kind < SERVICE_HOOK_PROXY_NAMES.length; kind++) {
            IBinder binder = serviceBinder(SERVICE_HOOK_PROXY_NAMES[kind]);
            if (binder != null) {
                install(new ServiceHookProxy(kind, binder));
            }
        }
        install(new IntentRedirectCallback());
    }

    /** The raw binder of a system service, or null where this platform has no such service. */
    private static IBinder serviceBinder(String name) {
        try {
            return ServiceManagerAccess.getBinder(name);
        } catch (Throwable e) {
            Log.w(TAG, "no binder for " + name, e);
            return null;
        }
    }

    // One hook that cannot install (a hidden field missing on this platform) must not keep the
    // others out, so each failure is logged and skipped.
    private static void install(ProxyController hook) {
        try {
            hook.createProxy();
            hooks.add(hook);
        } catch (Throwable e) {
            Log.w(TAG, "install of " + hook.getClass().getSimpleName() + " failed", e);
        }
    }
}
