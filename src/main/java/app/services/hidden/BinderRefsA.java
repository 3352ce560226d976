/*
 * Holds two Kotlin Lazy values whose suppliers, a ComponentResolver and a PackageInfoResolver,
 * each built with a fixed index, run only on the first getValue; the static block only creates
 * them.
 */
package app.services.hidden;

import app.config.DebugConfig;

public final class BinderRefsA extends DebugConfig {
    public static final kotlin.Lazy lookupFirst;
    public static final kotlin.Lazy lookupSecond;

    static {
        servicehooks.ComponentResolver componentResolver = new servicehooks.ComponentResolver(24);
        lookupFirst = kotlin.LazyKt.lazy(componentResolver);
        servicehooks.PackageInfoResolver packageInfoResolver = new servicehooks.PackageInfoResolver(21);
        lookupSecond = kotlin.LazyKt.lazy(packageInfoResolver);
    }

    protected BinderRefsA() {
        super(0);
    }

}
