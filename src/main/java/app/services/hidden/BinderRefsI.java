package app.services.hidden;

import app.config.DebugConfig;

/**
 * Holds three Lazy values, built from a ReflectLookup, a ServiceFieldResolver and a
 * ServiceMethodResolver, each with a fixed index. A supplier runs only on the first request for
 * its value, and later requests get the stored result.
 */
public final class BinderRefsI extends DebugConfig {

    public static final kotlin.Lazy lookupFirst;
    public static final kotlin.Lazy lookupSecond;
    public static final kotlin.Lazy lookupThird;

    static {
        hiddenapi.access.ReflectLookup reflectLookup = new hiddenapi.access.ReflectLookup(25);
        lookupFirst = kotlin.LazyKt.lazy(reflectLookup);
        servicehooks.ServiceFieldResolver fieldResolver = new servicehooks.ServiceFieldResolver(27);
        lookupSecond = kotlin.LazyKt.lazy(fieldResolver);
        servicehooks.ServiceMethodResolver methodResolver = new servicehooks.ServiceMethodResolver(28);
        lookupThird = kotlin.LazyKt.lazy(methodResolver);
    }

    protected BinderRefsI() {
        super(0);
    }
}
