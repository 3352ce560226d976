package app.hook;

import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import app.hiddenapi.ActivityThreadHolder;
import app.proxy.ProxyController;
import app.proxy.ProxyHandler;
import app.services.hidden.BinderRefsC;
import app.services.hidden.ServiceManagerAccess;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Installs the guest-side hooks in a guest process and undoes them: every system-service wrapper
 * and the launch callback on ActivityThread.mH.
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
    // The service cache entries the wrappers took over, as they were before (null: absent).
    private static final Map<String, IBinder> cachedBefore = new HashMap<>();

    private HookRegistry() {
    }

    /** Puts the hooks in, once per process: the guest's calls to the system go through them. */
    public static synchronized void install() {
        if (hooks.isEmpty()) {
            installAll();
        }
    }

    /**
     * Removes what was installed and installs the hooks afresh over the real services. The stub
     * activity calls this when it runs instead of its guest activity (the launch callback was not
     * in place) and then starts the guest's intent again, which must go through the hooks. A
     * wrapper installed twice would wrap itself (the service cache hands out the wrapper), so the
     * old ones go first.
     */
    public static synchronized void runCleanup() {
        uninstall();
        installAll();
    }

    /**
     * Undoes every hook: each framework field and service cache entry a wrapper took over gets
     * the real service back, and mH its earlier callback.
     */
    public static synchronized void uninstall() {
        for (int i = hooks.size() - 1; i >= 0; i--) {
            ProxyController hook = hooks.get(i);
            try {
                if (hook instanceof ProxyHandler) {
                    ProxyHandler handler = (ProxyHandler) hook;
                    // The wrapper's own install, given the real service in place of its proxy,
                    // writes the real service back into every field it took.
                    if (handler.target != null) {
                        handler.onProxyCreated(handler.target);
                    }
                } else if (hook instanceof IntentRedirectCallback) {
                    Field callback = (Field) BinderRefsC.lookupSecond.getValue();
                    Handler mH = (Handler) ((Field) ActivityThreadHolder.handlerField.getValue())
                            .get(ActivityThreadHolder.getActivityThread());
                    if (callback.get(mH) == hook) {
                        callback.set(mH, ((IntentRedirectCallback) hook).originalCallback);
                    }
                }
            } catch (Throwable e) {
                Log.w(TAG, "removal of " + hook.getClass().getSimpleName() + " failed", e);
            }
        }
        hooks.clear();
        try {
            Map<String, IBinder> cache = ServiceManagerAccess.getServiceCache();
            for (Map.Entry<String, IBinder> entry : cachedBefore.entrySet()) {
                if (entry.getValue() != null) {
                    cache.put(entry.getKey(), entry.getValue());
                } else {
                    cache.remove(entry.getKey());
                }
            }
        } catch (Throwable e) {
            Log.w(TAG, "service cache not restored", e);
        }
        cachedBefore.clear();
    }

    private static void installAll() {
        remember(SERVICE_HOOK_NAMES);
        remember(SERVICE_HOOK_PROXY_NAMES);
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

    private static void remember(String[] names) {
        try {
            Map<String, IBinder> cache = ServiceManagerAccess.getServiceCache();
            for (String name : names) {
                cachedBefore.put(name, cache.get(name));
            }
        } catch (Throwable e) {
            Log.w(TAG, "service cache not readable", e);
        }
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
            // A wrapper that failed halfway may already hold some fields: they get the real
            // service back.
            if (hook instanceof ProxyHandler && ((ProxyHandler) hook).proxy != null && ((ProxyHandler) hook).target != null) {
                try {
                    ((ProxyHandler) hook).onProxyCreated(((ProxyHandler) hook).target);
                } catch (Throwable ignored) {
                    // The same field fails again; those before it are restored.
                }
            }
        }
    }
}
