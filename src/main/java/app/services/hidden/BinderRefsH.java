package app.services.hidden;

import app.config.DebugConfig;

public final class BinderRefsH extends DebugConfig {

    public static final L9.g_2 lookupFirst;
    public static final L9.g_2 lookupSecond;
    public static final L9.g_2 lookupThird;

    static {
        // All three fields are set once during class initialization, and each wraps a resolver
        // built with its own index.
        servicehooks.ServiceMethodResolver methodResolver = new servicehooks.ServiceMethodResolver(27);
        lookupFirst = new L9.g_2<>(methodResolver);
        servicehooks.ComponentResolver componentResolver = new servicehooks.ComponentResolver(29);
        lookupSecond = new L9.g_2<>(componentResolver);
        servicehooks.PackageInfoResolver packageInfoResolver = new servicehooks.PackageInfoResolver(26);
        lookupThird = new L9.g_2<>(packageInfoResolver);
    }

    protected BinderRefsH() {
        super(0);
    }
}
