package app.binderproxy;

import android.content.ComponentName;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-service binder wrappers: a service registered here reaches its clients wrapped by its
 * factory instead of as the raw binder.
 */
public final class ProxyRegistry {

    private static final ConcurrentHashMap<ComponentName, ProxyFactory> FACTORIES = new ConcurrentHashMap<>();

    private ProxyRegistry() {
    }

    public static void register(ComponentName service, ProxyFactory factory) {
        FACTORIES.put(service, factory);
    }

    /** The factory for the service, or null when its binder goes out unwrapped. */
    public static ProxyFactory get(ComponentName service) {
        return service == null ? null : FACTORIES.get(service);
    }
}
