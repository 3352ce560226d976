package app.services.hidden;

import app.config.DebugConfig;

/**
 * Holds three Lazy values, built from a ServiceMethodResolver, a ComponentResolver and a
 * PackageInfoResolver, each with a fixed index. A supplier runs only on the first request for its
 * value, and the stored result then answers every later request.
 */
public final class BinderRefsH extends DebugConfig {

    public static final kotlin.Lazy lookupFirst;
    public static final kotlin.Lazy lookupSecond;
    public static final kotlin.Lazy lookupThird;

    static {
        servicehooks.ServiceMethodResolver methodResolver = new servicehooks.ServiceMethodResolver(27);
        lookupFirst = kotlin.LazyKt.lazy(methodResolver);
        servicehooks.ComponentResolver componentResolver = new servicehooks.ComponentResolver(29);
        lookupSecond = kotlin.LazyKt.lazy(componentResolver);
        servicehooks.PackageInfoResolver packageInfoResolver = new servicehooks.PackageInfoResolver(26);
        lookupThird = kotlin.LazyKt.lazy(packageInfoResolver);
    }

    protected BinderRefsH() {
        super(0);
    }
}
