package app.services.hidden;

import app.config.DebugConfig;

/**
 * Holds two Lazy values, built from a ServiceMethodResolver and a ComponentResolver with fixed
 * indices; each supplier runs when its value is first requested, and later reads return the stored
 * result.
 */
public final class BinderRefsC extends DebugConfig {

    public static final kotlin.Lazy lookupFirst;
    public static final kotlin.Lazy lookupSecond;
    static {
        servicehooks.ServiceMethodResolver methodResolver = new servicehooks.ServiceMethodResolver(23);
        lookupFirst = kotlin.LazyKt.lazy(methodResolver);
        servicehooks.ComponentResolver componentResolver = new servicehooks.ComponentResolver(25);
        lookupSecond = kotlin.LazyKt.lazy(componentResolver);
    }

    protected BinderRefsC() {
        super(0);
    }
}
