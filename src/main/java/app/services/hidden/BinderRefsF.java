package app.services.hidden;

import app.config.DebugConfig;

/**
 * Holds two Lazy values, built from a ServiceMethodResolver and a ComponentResolver with fixed
 * indices; creating them does no lookup, which happens on the first getValue of each.
 */
public final class BinderRefsF extends DebugConfig {

    public static final kotlin.Lazy lookupFirst;
    public static final kotlin.Lazy lookupSecond;

    static {
        servicehooks.ServiceMethodResolver methodResolver = new servicehooks.ServiceMethodResolver(25);
        lookupFirst = kotlin.LazyKt.lazy(methodResolver);
        servicehooks.ComponentResolver componentResolver = new servicehooks.ComponentResolver(27);
        lookupSecond = kotlin.LazyKt.lazy(componentResolver);
    }

    protected BinderRefsF() {
        super(0);
    }
}
