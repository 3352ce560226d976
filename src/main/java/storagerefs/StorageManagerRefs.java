package storagerefs;

import android.os.storage.StorageManager;

import app.services.hidden.ServiceSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Hidden StorageManager members, looked up once on first use. */
public final class StorageManagerRefs {
    public static final Lazy lookupFirst = LazyKt.lazy(() -> StorageManager.class);
    // static StorageVolume[] getVolumeList(int userId, int flags), found by ServiceSupplier case 2.
    public static final Lazy getVolumeList = LazyKt.lazy(new ServiceSupplier(2));

    private StorageManagerRefs() {
    }
}
