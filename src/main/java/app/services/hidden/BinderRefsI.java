package app.services.hidden;

import app.config.DebugConfig;

public final class BinderRefsI extends DebugConfig {

    public static final L9.g_2 lookupFirst;
    public static final L9.g_2 lookupSecond;
    public static final L9.g_2 lookupThird;

    static {
        // All three fields are set once during class initialization, and each wraps a resolver
        // built with its own index.
        hiddenapi.access.ReflectLookup reflectLookup = new hiddenapi.access.ReflectLookup(25);
        lookupFirst = new L9.g_2<>(reflectLookup);
        servicehooks.ServiceFieldResolver fieldResolver = new servicehooks.ServiceFieldResolver(27);
        lookupSecond = new L9.g_2<>(fieldResolver);
        servicehooks.ServiceMethodResolver methodResolver = new servicehooks.ServiceMethodResolver(28);
        lookupThird = new L9.g_2<>(methodResolver);
    }

    protected BinderRefsI() {
        super(0);
    }
}
