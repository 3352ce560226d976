package app.services.hidden;

import app.config.DebugConfig;

/**
 * Builds five Lazy values from the five resolver kinds, each with its own fixed index, and keeps
 * the first three as lookupFirst, lookupSecond and lookupThird. No supplier runs while the class
 * initializes. Each waits until its Lazy's value is first requested, and every later read returns
 * that stored result.
 */
public final class BinderRefsE extends DebugConfig {

    public static final kotlin.Lazy lookupFirst;
    public static final kotlin.Lazy lookupSecond;
    public static final kotlin.Lazy lookupThird;

    static {
        servicehooks.ServiceMethodResolver methodResolver = new servicehooks.ServiceMethodResolver(24);
        lookupFirst = kotlin.LazyKt.lazy(methodResolver);
        servicehooks.ComponentResolver componentResolver = new servicehooks.ComponentResolver(26);
        lookupSecond = kotlin.LazyKt.lazy(componentResolver);
        servicehooks.PackageInfoResolver packageInfoResolver = new servicehooks.PackageInfoResolver(23);
        lookupThird = kotlin.LazyKt.lazy(packageInfoResolver);
        hiddenapi.access.ReflectLookup reflectLookup = new hiddenapi.access.ReflectLookup(22);
        kotlin.LazyKt.lazy(reflectLookup);
        servicehooks.ServiceFieldResolver fieldResolver = new servicehooks.ServiceFieldResolver(24);
        kotlin.LazyKt.lazy(fieldResolver);
    }

    protected BinderRefsE() {
        super(0);
    }
}
