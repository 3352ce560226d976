package app.setting;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the virtual settings provider: code 1 getSetting, 2 putSetting, 3
 * deleteSetting. type is 0 system, 1 secure, 2 global, 3 extra. Stub and Proxy2 must agree on the
 * codes and on parcel order.
 */
public interface ISettingsProvider extends IInterface {
    String DESCRIPTOR = "com.ixbevia.cat.vsystem.core.system.setting.IVSettingsProviderService";

    String getSetting(String key, int userId, int type) throws RemoteException;

    void putSetting(String key, int userId, int type, String value) throws RemoteException;

    void deleteSetting(String key, int userId, int type) throws RemoteException;

    abstract class Stub extends Binder implements ISettingsProvider {
        public static final int TRANSACTION_BASE = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getSetting = TRANSACTION_BASE;
        static final int TRANSACTION_putSetting = TRANSACTION_BASE + 1;
        static final int TRANSACTION_deleteSetting = TRANSACTION_BASE + 2;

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
            switch (code) {
                case TRANSACTION_getSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    int userId = data.readInt();
                    int type = data.readInt();
                    String value = getSetting(key, userId, type);
                    reply.writeNoException();
                    reply.writeString(value);
                    return true;
                }
                case TRANSACTION_putSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    int userId = data.readInt();
                    int type = data.readInt();
                    String value = data.readString();
                    putSetting(key, userId, type, value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_deleteSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    int userId = data.readInt();
                    int type = data.readInt();
                    deleteSetting(key, userId, type);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Client side; remote must be set before the first call. */
        public static final class Proxy2 implements ISettingsProvider {
            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getSetting(String key, int userId, int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeInt(userId);
                    data.writeInt(type);
                    remote.transact(TRANSACTION_getSetting, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void putSetting(String key, int userId, int type, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeInt(userId);
                    data.writeInt(type);
                    data.writeString(value);
                    remote.transact(TRANSACTION_putSetting, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void deleteSetting(String key, int userId, int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeInt(userId);
                    data.writeInt(type);
                    remote.transact(TRANSACTION_deleteSetting, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
