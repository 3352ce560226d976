package app.services.hidden;

import app.config.DebugConfig;

public final class BinderRefsF extends DebugConfig {

    public static final L9.g_2 lookupFirst;
    public static final L9.g_2 lookupSecond;

    static {
        // Both fields are set once during class initialization, and each wraps a resolver built
        // with its own index.
        servicehooks.ServiceMethodResolver methodResolver = new servicehooks.ServiceMethodResolver(25);
        lookupFirst = new L9.g_2<>(methodResolver);
        servicehooks.ComponentResolver componentResolver = new servicehooks.ComponentResolver(27);
        lookupSecond = new L9.g_2<>(componentResolver);
    }

    protected BinderRefsF() {
        super(0);
    }
}
