package app.services.hidden;

import app.config.DebugConfig;

public final class BinderRefsD extends DebugConfig {

    public static final L9.g_2 lookupFirst;
    public static final L9.g_2 lookupSecond;
    public static final L9.g_2 lookupThird;

    static {
        // All three fields are set once during class initialization, and each wraps a resolver
        // built with its own index.
        servicehooks.PackageInfoResolver packageInfoResolver = new servicehooks.PackageInfoResolver(22);
        lookupFirst = new L9.g_2<>(packageInfoResolver);
        hiddenapi.access.ReflectLookup reflectLookup = new hiddenapi.access.ReflectLookup(21);
        lookupSecond = new L9.g_2<>(reflectLookup);
        servicehooks.ServiceFieldResolver fieldResolver = new servicehooks.ServiceFieldResolver(23);
        lookupThird = new L9.g_2<>(fieldResolver);
    }

    protected BinderRefsD() {
        super(0);
    }
}
