package app.services.hidden;

import app.config.DebugConfig;

public final class BinderRefsE extends DebugConfig {

    public static final L9.g_2 lookupFirst;
    public static final L9.g_2 lookupSecond;
    public static final L9.g_2 lookupThird;

    static {
        // Only the first three wrappers are stored in fields. All five are constructed in this
        // order during class initialization.
        servicehooks.ServiceMethodResolver methodResolver = new servicehooks.ServiceMethodResolver(24);
        lookupFirst = new L9.g_2<>(methodResolver);
        servicehooks.ComponentResolver componentResolver = new servicehooks.ComponentResolver(26);
        lookupSecond = new L9.g_2<>(componentResolver);
        servicehooks.PackageInfoResolver packageInfoResolver = new servicehooks.PackageInfoResolver(23);
        lookupThird = new L9.g_2<>(packageInfoResolver);
        hiddenapi.access.ReflectLookup reflectLookup = new hiddenapi.access.ReflectLookup(22);
        new L9.g_2<>(reflectLookup);
        servicehooks.ServiceFieldResolver fieldResolver = new servicehooks.ServiceFieldResolver(24);
        new L9.g_2<>(fieldResolver);
    }

    protected BinderRefsE() {
        super(0);
    }
}
