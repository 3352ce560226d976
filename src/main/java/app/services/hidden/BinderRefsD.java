package app.services.hidden;

import app.config.DebugConfig;

/**
 * Holds three Lazy values, built from a PackageInfoResolver, a ReflectLookup and a
 * ServiceFieldResolver with fixed indices and stored as lookupFirst, extensionMethod and
 * shellCommandMethod. Each supplier runs only when its Lazy is first read, and its result is kept
 * for later reads.
 */
public final class BinderRefsD extends DebugConfig {

    public static final kotlin.Lazy lookupFirst;
    public static final kotlin.Lazy extensionMethod;
    public static final kotlin.Lazy shellCommandMethod;

    static {
        servicehooks.PackageInfoResolver packageInfoResolver = new servicehooks.PackageInfoResolver(22);
        lookupFirst = kotlin.LazyKt.lazy(packageInfoResolver);
        hiddenapi.access.ReflectLookup reflectLookup = new hiddenapi.access.ReflectLookup(21);
        extensionMethod = kotlin.LazyKt.lazy(reflectLookup);
        servicehooks.ServiceFieldResolver fieldResolver = new servicehooks.ServiceFieldResolver(23);
        shellCommandMethod = kotlin.LazyKt.lazy(fieldResolver);
    }

    protected BinderRefsD() {
        super(0);
    }
}
