package app.services.hidden;

import app.config.DebugConfig;

/**
 * Holds two Lazy values, built from a ReflectLookup and a ServiceFieldResolver each given a fixed
 * index; nothing resolves until a caller first asks one of them for its value.
 */
public final class BinderRefsB extends DebugConfig {

    public static final kotlin.Lazy lookupFirst;
    public static final kotlin.Lazy lookupSecond;

    static {
        hiddenapi.access.ReflectLookup reflectLookup = new hiddenapi.access.ReflectLookup(20);
        lookupFirst = kotlin.LazyKt.lazy(reflectLookup);
        servicehooks.ServiceFieldResolver fieldResolver = new servicehooks.ServiceFieldResolver(22);
        lookupSecond = kotlin.LazyKt.lazy(fieldResolver);
    }

    protected BinderRefsB() {
        super(0);
    }
}
