/*
 * Holds two Lazy values: lookupFirst from ServiceSupplier index 0, which finds a class by a fixed
 * name, and lookupSecond from a PackageInfoResolver with index 27; neither resolves until it is
 * first read.
 */
package app.services.hidden;

import app.config.DebugConfig;

public final class ServiceRoot extends DebugConfig {
    public static final kotlin.Lazy lookupFirst;
    public static final kotlin.Lazy lookupSecond;

    static {
        ServiceSupplier serviceSupplier = new ServiceSupplier(0);
        lookupFirst = kotlin.LazyKt.lazy(serviceSupplier);
        servicehooks.PackageInfoResolver packageInfoResolver = new servicehooks.PackageInfoResolver(27);
        lookupSecond = kotlin.LazyKt.lazy(packageInfoResolver);

    }

    protected ServiceRoot() {
        super(0);
    }
}
