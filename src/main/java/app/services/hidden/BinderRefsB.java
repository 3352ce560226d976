package app.services.hidden;

import app.config.DebugConfig;

public final class BinderRefsB extends DebugConfig {

    public static final L9.g_2 lookupFirst;
    public static final L9.g_2 lookupSecond;

    static {
        // Both fields are set once during class initialization, and each wraps a resolver built
        // with its own index.
        hiddenapi.access.ReflectLookup reflectLookup = new hiddenapi.access.ReflectLookup(20);
        lookupFirst = new L9.g_2<>(reflectLookup);
        servicehooks.ServiceFieldResolver fieldResolver = new servicehooks.ServiceFieldResolver(22);
        lookupSecond = new L9.g_2<>(fieldResolver);
    }

    protected BinderRefsB() {
        super(0);
    }
}
