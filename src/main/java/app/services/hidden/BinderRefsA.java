package app.services.hidden;

import app.config.DebugConfig;

public final class BinderRefsA extends DebugConfig {
    public static final L9.g_2 lookupFirst;
    public static final L9.g_2 lookupSecond;

    static {
        // Both fields are set once during class initialization, and each wraps a resolver built
        // with its own index.
        servicehooks.ComponentResolver componentResolver = new servicehooks.ComponentResolver(24);
        lookupFirst = new L9.g_2<>(componentResolver);
        servicehooks.PackageInfoResolver packageInfoResolver = new servicehooks.PackageInfoResolver(21);
        lookupSecond = new L9.g_2<>(packageInfoResolver);
    }

    protected BinderRefsA() {
        super(0);
    }

}
