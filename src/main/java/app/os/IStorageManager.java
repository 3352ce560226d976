package app.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.storage.StorageVolume;

/**
 * Binder interface of the virtual storage manager: code 1 getVolumeList. Stub and Proxy2 must agree
 * on the code and on parcel order.
 */
public interface IStorageManager extends IInterface {
    String DESCRIPTOR = "com.ixbevia.cat.vsystem.core.system.os.IVStorageManager";

    /** The volumes a guest package of the user sees, or null when there are none. */
    StorageVolume[] getVolumeList(int userId, String packageName) throws RemoteException;

    abstract class Stub extends Binder implements IStorageManager {
        public static final int TRANSACTION_BASE = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getVolumeList = TRANSACTION_BASE;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_getVolumeList) {
                data.enforceInterface(DESCRIPTOR);
                int userId = data.readInt();
                String packageName = data.readString();
                StorageVolume[] volumes = getVolumeList(userId, packageName);
                reply.writeNoException();
                reply.writeTypedArray(volumes, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /** Client side; remote must be set before the first call. */
        public static final class Proxy2 implements IStorageManager {
            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public StorageVolume[] getVolumeList(int userId, String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    data.writeString(packageName);
                    remote.transact(TRANSACTION_getVolumeList, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArray(StorageVolume.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
