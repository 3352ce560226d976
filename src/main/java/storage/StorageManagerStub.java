/*
 * Binder service implementing IStorageManager that reports storage volumes for a given user. It
 * fetches the host's real volume list through reflective handles. It then overwrites each volume's
 * path and internal path with that user's emulated storage directory. A single instance is created
 * lazily and held in cache.
 */
package storage;

import app.services.hidden.BinderRefsI;


import app.storage.FilePaths;

import storagerefs.StorageManagerRefs;
import storagerefs.StorageVolumeRefs;

import app.os.IStorageManager;

import android.os.storage.StorageVolume;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class StorageManagerStub extends IStorageManager.Stub {

    public static final kotlin.Lazy cache;

    public StorageManagerStub() {
        super();
        // Registers this object under the descriptor, so a local queryLocalInterface with that
        // descriptor returns it directly.
        this.attachInterface(this, "com.ixbevia.cat.vsystem.core.system.os.IVStorageManager");
    }

    // Returns the real volumes with their paths pointed at the user's emulated storage directory
    @Override
    public final StorageVolume[] getVolumeList(final int userId, final String packageName) {
        try {
            // The reflective method is invoked statically with no arguments, and its result is
            // used as the host user id.
            final Integer hostUserId = (Integer) ((Method) BinderRefsI.lookupSecond.getValue()).invoke(null);
            final StorageVolume[] storageVolumes = (StorageVolume[]) ((Method) StorageManagerRefs.getVolumeList.getValue())
                    .invoke(null, hostUserId, 0);
            // A null list from the host is returned as null.
            if (storageVolumes == null) {
                return null;
            }
            final File storageDir = FilePaths.emulatedStorageDir(userId);
            for (final StorageVolume storageVolume : storageVolumes) {
                // Each field handle may be absent, in which case that field is left as it was.
                // Both fields on every volume receive the same directory.
                Field field = (Field) StorageVolumeRefs.path.getValue();
                if (field != null) {
                    field.set(storageVolume, storageDir);
                }
                if ((field = (Field) StorageVolumeRefs.internalPath.getValue()) != null) {
                     field.set(storageVolume, storageDir);
                }
            }
            return storageVolumes;
        } catch (Throwable throwable) {
            // Any failure, including reflection errors, propagates unchanged instead of being
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked throwable escapes without a throws clause. The
        // return type lets callers write throw.
        throw (T) thrown;
    }

    static {
        // Creates the stub on first access of the lazy value.
        cache = kotlin.LazyKt.lazy(StorageManagerStub::new);
    }

}
