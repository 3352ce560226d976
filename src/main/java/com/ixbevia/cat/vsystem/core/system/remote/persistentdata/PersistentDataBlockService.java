/*
 * Serves a persistent data block and an OEM-unlock flag over a binder interface, keeping both in
 * FilePaths.persistentFile. Every method except getMaximumDataBlockSize calls readConfig to parse
 * the whole file into a PersistentStorageConfig. Each mutator changes one field and calls
 * writeConfig to rewrite the whole file. Those methods run under the instance lock, so on one
 * instance a data write and a flag change cannot interleave and drop each other's update. File
 * errors are printed and swallowed: a failed read yields empty data and a false flag.
 */
package com.ixbevia.cat.vsystem.core.system.remote.persistentdata;

import persistentdata.IPersistentDataBlockService;

import app.storage.FilePaths;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.FilesKt;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public final class PersistentDataBlockService extends IPersistentDataBlockService.Stub {

    /**
     * Holds the whole file content; createFromParcel and the readConfig fallback both keep data
     * non-null, using an empty array when nothing was stored.
     */
    public static final class PersistentStorageConfig implements Parcelable {
        public byte[] data;
        public boolean oemUnlockEnabled;

        public static final PersistentStorageConfigCreator CREATOR = new PersistentStorageConfigCreator();

        public static final class PersistentStorageConfigCreator implements Parcelable.Creator<PersistentStorageConfig> {

            @Override
            public PersistentStorageConfig createFromParcel(Parcel parcel) {
                PersistentStorageConfig config = new PersistentStorageConfig();
                // createByteArray returns a fresh array, so the config stays valid after
                // readConfig recycles the parcel; a null array written by writeByteArray(null)
                // reads back as null and is replaced below.
                config.data = parcel.createByteArray();
                if (config.data == null) {
                    config.data = new byte[0];
                }
                // A marker byte of 1 means no further values follow.
                if (parcel.readByte() != 1) {
                    // The flag is one byte, 1 for true; the end marker that writeToParcel puts
                    // after it is left unread, since nothing follows it.
                    config.oemUnlockEnabled = parcel.readByte() == 1;
                }
                return config;
            }

            @Override
            public PersistentStorageConfig[] newArray(int size) {
                return new PersistentStorageConfig[size];
            }
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            // Layout matches createFromParcel: byte array, marker 0 so the reader goes on, the
            // flag as 1 or 0, then marker 1 ending the record.
            parcel.writeByteArray(this.data);
            parcel.writeByte((byte) 0);
            if (this.oemUnlockEnabled) {
                parcel.writeByte((byte) 1);
            } else {
                parcel.writeByte((byte) 0);
            }
            parcel.writeByte((byte) 1);
        }
    }

    public static PersistentStorageConfig readConfig() {
        Parcel parcel = Parcel.obtain();
        try {
            // A missing or unreadable file, or bytes that do not parse, throw here and fall
            // through to the empty default below.
            byte[] bArr = FilesKt.readBytes(FilePaths.persistentFile);
            parcel.unmarshall(bArr, 0, bArr.length);
            parcel.setDataPosition(0);
            // Returning still runs the finally block, so the parcel is recycled on success as
            // well.
            return PersistentStorageConfig.CREATOR.createFromParcel(parcel);
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            parcel.recycle();
        }
        // Reached only after a throw: empty data and OEM unlock off.
        PersistentStorageConfig config = new PersistentStorageConfig();
        byte[] bArr2 = new byte[0];
        config.data = bArr2;
        config.oemUnlockEnabled = false;
        return config;
    }

    public static void writeConfig(PersistentStorageConfig persistentStorageConfig) {
        Parcel parcel = Parcel.obtain();
        try {
            persistentStorageConfig.writeToParcel(parcel, 0);
            // marshall copies the parcel's bytes out before recycling; a failed write is only
            // printed, so callers get no signal.
            FilesKt.writeBytes(FilePaths.persistentFile, parcel.marshall());
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            parcel.recycle();
        }
    }

    /** The one service instance, made on first use; its data lives in FilePaths.persistentFile. */
    public static final Lazy<PersistentDataBlockService> lazyStorage = LazyKt.lazy(PersistentDataBlockService::new);

    public PersistentDataBlockService() {
        // Registers this object as the local implementation for that descriptor, so an in-process
        // queryLocalInterface with it returns this instance rather than a proxy.
        attachInterface(this, "com.ixbevia.cat.vsystem.core.system.persistentdata.IVPersistentDataBlockService");
    }

    @Override
    public final byte[] read() {
        synchronized (this) {
            byte[] data = readConfig().data;
            if (data != null) {
                return data;
            }
            return null;
        }
    }

    @Override
    public final int write(byte[] bArr) {
        synchronized (this) {
            // Returns the length of the array just stored (0 for null input, which is stored as
            // empty), whether or not writeConfig managed to save it.
            PersistentStorageConfig readConfig = readConfig();
            if (bArr == null) {
                bArr = new byte[0];
            }
            readConfig.data = bArr;
            writeConfig(readConfig);
            byte[] bArr2 = readConfig.data;
            if (bArr2 != null) {
                return bArr2.length;
            }
            return 0;
        }
    }

    @Override
    public final void wipe() {
        synchronized (this) {
            // Reads first so the OEM-unlock flag is written back unchanged while only the data is
            // cleared.
            PersistentStorageConfig readConfig = readConfig();
            readConfig.data = new byte[0];
            writeConfig(readConfig);
        }
    }

    @Override
    public final long getMaximumDataBlockSize() {
        // Fixed 2 MiB (2 × 1024 × 1024 bytes); no file access, so no lock.
        return 2097152L;
    }

    @Override
    public final int getDataBlockSize() {
        synchronized (this) {
            byte[] data = readConfig().data;
            if (data == null) {
                data = null;
            }
            return data.length;
        }
    }

    @Override
    public final boolean getOemUnlockEnabled() {
        synchronized (this) {
            return readConfig().oemUnlockEnabled;
        }
    }

    @Override
    public final void setOemUnlockEnabled(boolean enabled) {
        synchronized (this) {
            PersistentStorageConfig readConfig = readConfig();
            readConfig.oemUnlockEnabled = enabled;
            writeConfig(readConfig);
        }
    }
}
