package app.services.hidden;

import app.config.DebugConfig;

public final class ServiceRoot extends DebugConfig {
    public static final L9.g_2 lookupFirst;
    public static final L9.g_2 lookupSecond;

    static {
        // lookupFirst is backed by case 0 of ServiceSupplier, which itself reads this field.
        ServiceSupplier serviceSupplier = new ServiceSupplier(0);
        lookupFirst = new L9.g_2<>(serviceSupplier);
        servicehooks.PackageInfoResolver packageInfoResolver = new servicehooks.PackageInfoResolver(27);
        lookupSecond = new L9.g_2<>(packageInfoResolver);

    }

    protected ServiceRoot() {
        super(0);
    }
}
