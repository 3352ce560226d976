package storagerefs;

import android.os.storage.StorageVolume;

import app.config.DebugConfig;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Hidden StorageVolume fields (both java.io.File), looked up once on first use. */
public final class StorageVolumeRefs {
    public static final Lazy path = LazyKt.lazy(() -> DebugConfig.findField(StorageVolume.class, "mPath"));
    public static final Lazy internalPath = LazyKt.lazy(() -> DebugConfig.findField(StorageVolume.class, "mInternalPath"));

    private StorageVolumeRefs() {
    }
}
