package storage;

import app.config.DebugConfig;
import app.services.hidden.ServiceSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Hidden storage-manager (mount) service handles. */
public final class MountMethods {
    public static final Lazy lookupFirst = LazyKt.lazy(() -> DebugConfig.findClass("android.os.storage.IStorageManager$Stub"));
    // The static asInterface(IBinder), found by ServiceSupplier case 25.
    public static final Lazy ref = LazyKt.lazy(new ServiceSupplier(25));

    private MountMethods() {
    }
}
