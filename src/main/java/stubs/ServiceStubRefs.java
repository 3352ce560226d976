package stubs;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the Stub class whose asInterface(IBinder) ServiceSupplier case 1 reads. Which hidden class that is was not kept with the app,
 * so reading lookupFirst fails until it is named here.
 */
public final class ServiceStubRefs {
    public static final Lazy lookupFirst = LazyKt.lazy(() -> {
        throw new IllegalStateException("stubs.ServiceStubRefs: hidden class not known");
    });

    private ServiceStubRefs() {
    }
}
