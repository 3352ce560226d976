package hiddenapi.stubs;

import android.os.IBinder;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden persistent-data-block service: its static android.service.persistentdata.IPersistentDataBlockService.Stub.asInterface(IBinder). */
public final class ServiceStubs {
    public static final Lazy defaultSupplier = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("android.service.persistentdata.IPersistentDataBlockService$Stub"), "asInterface", IBinder.class));

    private ServiceStubs() {
    }
}
