/*
 * Defines a Binder service for a persistent data block: reading, writing and wiping bytes,
 * querying sizes, and an OEM unlock flag. Proxy2 marshals each call into a Parcel with the
 * interface token, sends it through its remote binder, and reads the reply. Stub.onTransact does
 * the reverse and hands the call to the service object. Every reply carries an exception header
 * before any result, so both sides must keep that order.
 */
package persistentdata;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ixbevia.cat.vsystem.core.system.remote.persistentdata.PersistentDataBlockService;

/**
 * Binder interface whose codes are 1 getDataBlockSize, 2 getMaximumDataBlockSize, 3
 * getOemUnlockEnabled, 4 read, 5 setOemUnlockEnabled, 6 wipe and 7 write. Stub and Proxy2 must
 * agree on these codes and on parcel order.
 */
public interface IPersistentDataBlockService extends IInterface {
    byte[] read() throws RemoteException;

    void wipe() throws RemoteException;

    long getMaximumDataBlockSize() throws RemoteException;

    int getDataBlockSize() throws RemoteException;

    void setOemUnlockEnabled(boolean enabled) throws RemoteException;

    boolean getOemUnlockEnabled() throws RemoteException;

    int write(byte[] data) throws RemoteException;

    /**
     * A concrete subclass must be a PersistentDataBlockService, because onTransact casts this to
     * that type and would throw ClassCastException otherwise.
     */
    abstract class Stub extends Binder implements IPersistentDataBlockService {

        public static final int VERSION = 0;

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes from 1 through 16777215 must carry a matching interface token, and
            // enforceInterface rejects a call without one. The descriptor query code 1598968902
            // lies above that range, so it is answered without a token check.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.ixbevia.cat.vsystem.core.system.persistentdata.IVPersistentDataBlockService");
            }
            // INTERFACE_TRANSACTION: reply with the interface descriptor.
            if (code == 1598968902) {
                reply.writeString("com.ixbevia.cat.vsystem.core.system.persistentdata.IVPersistentDataBlockService");
                return true;
            }

            // Each case writes writeNoException before its result, matching Proxy2, which calls
            // readException before reading the value.
            switch (code) {
                case 7:
                    // A null array sent by the caller arrives here as null and is passed to write
                    // as is.
                    byte[] bytes = data.createByteArray();
                    int write = ((PersistentDataBlockService) this).write(bytes);
                    reply.writeNoException();
                    reply.writeInt(write);
                    break;
                case 6:
                    ((PersistentDataBlockService) this).wipe();
                    reply.writeNoException();
                    break;
                case 5:
                    // Booleans travel as ints: any nonzero value means true, and replies send 1 or
                    // 0.
                    boolean enabled = data.readInt() != 0;
                    ((PersistentDataBlockService) this).setOemUnlockEnabled(enabled);
                    reply.writeNoException();
                    break;
                case 4:
                    byte[] read = ((PersistentDataBlockService) this).read();
                    reply.writeNoException();
                    reply.writeByteArray(read);
                    break;
                case 3:
                    boolean getOemUnlockEnabled = ((PersistentDataBlockService) this).getOemUnlockEnabled();
                    reply.writeNoException();
                    reply.writeInt(getOemUnlockEnabled ? 1 : 0);
                    break;
                case 2:
                    // Fixed size; the service itself is not queried.
                    long getMaximumDataSize = 2097152;
                    reply.writeNoException();
                    reply.writeLong(getMaximumDataSize);
                    break;
                case 1:
                    int getDataBlockSize = ((PersistentDataBlockService) this).getDataBlockSize();
                    reply.writeNoException();
                    reply.writeInt(getDataBlockSize);
                    break;
                default:
                    // Unknown codes fall through to Binder's own handling, which returns false for
                    // codes it does not handle.
                    return super.onTransact(code, data, reply, flags);
            }
            return true;
        }

        /**
         * Client side of the interface; remote must be set before any call, since every method
         * uses it directly.
         */
        public static final class Proxy2 implements IPersistentDataBlockService {
            public IBinder remote;

            @Override
            public final byte[] read() throws RemoteException {
                // Both Parcels are recycled in finally, so they are returned even when transact or
                // readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.persistentdata.IVPersistentDataBlockService");
                    // Flags 0 makes this a two-way call that blocks until the service replies.
                    remote.transact(4, data, reply, 0);
                    // Rethrows any exception the service side wrote into the reply, before the
                    // result is read.
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void wipe() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.persistentdata.IVPersistentDataBlockService");
                    remote.transact(6, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final long getMaximumDataBlockSize() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.persistentdata.IVPersistentDataBlockService");
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final int getDataBlockSize() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.persistentdata.IVPersistentDataBlockService");
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void setOemUnlockEnabled(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.persistentdata.IVPersistentDataBlockService");
                    // Written after the interface token because Stub reads the token first and
                    // then this int.
                    data.writeInt(enabled ? 1 : 0);
                    remote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final boolean getOemUnlockEnabled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.persistentdata.IVPersistentDataBlockService");
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final int write(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.persistentdata.IVPersistentDataBlockService");
                    // Stub reads this back with createByteArray, so the two sides must keep this
                    // pairing.
                    data.writeByteArray(bytes);
                    remote.transact(7, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
