package app.content;

import android.database.IContentObserver;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the virtual content service, which keeps the content observers of guest
 * apps: code 1 registerContentObserver, 2 unregisterContentObserver, 3 notifyChange. Stub and
 * Proxy2 must agree on the codes and on parcel order.
 */
public interface IContentService extends IInterface {
    String DESCRIPTOR = "com.ixbevia.cat.vsystem.core.system.content.IVContentService";

    void registerContentObserver(Uri uri, boolean notifyForDescendants, IContentObserver observer, int userHandle)
            throws RemoteException;

    void unregisterContentObserver(IContentObserver observer) throws RemoteException;

    void notifyChange(Uri uri, IContentObserver observer, boolean observerWantsSelfNotifications, int flags,
            int userHandle) throws RemoteException;

    abstract class Stub extends Binder implements IContentService {
        public static final int TRANSACTION_BASE = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_registerContentObserver = TRANSACTION_BASE;
        static final int TRANSACTION_unregisterContentObserver = TRANSACTION_BASE + 1;
        static final int TRANSACTION_notifyChange = TRANSACTION_BASE + 2;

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
                case TRANSACTION_registerContentObserver: {
                    data.enforceInterface(DESCRIPTOR);
                    Uri uri = readUri(data);
                    boolean notifyForDescendants = data.readInt() != 0;
                    IContentObserver observer = IContentObserver.Stub.asInterface(data.readStrongBinder());
                    int userHandle = data.readInt();
                    registerContentObserver(uri, notifyForDescendants, observer, userHandle);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterContentObserver: {
                    data.enforceInterface(DESCRIPTOR);
                    unregisterContentObserver(IContentObserver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyChange: {
                    data.enforceInterface(DESCRIPTOR);
                    Uri uri = readUri(data);
                    IContentObserver observer = IContentObserver.Stub.asInterface(data.readStrongBinder());
                    boolean selfNotify = data.readInt() != 0;
                    int changeFlags = data.readInt();
                    int userHandle = data.readInt();
                    notifyChange(uri, observer, selfNotify, changeFlags, userHandle);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        // A Uri travels as a presence flag followed by the Uri itself.
        static void writeUri(Parcel parcel, Uri uri) {
            if (uri == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                uri.writeToParcel(parcel, 0);
            }
        }

        static Uri readUri(Parcel parcel) {
            return parcel.readInt() != 0 ? Uri.CREATOR.createFromParcel(parcel) : null;
        }

        /** Client side; remote must be set before the first call. */
        public static final class Proxy2 implements IContentService {
            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerContentObserver(Uri uri, boolean notifyForDescendants, IContentObserver observer,
                    int userHandle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writeUri(data, uri);
                    data.writeInt(notifyForDescendants ? 1 : 0);
                    data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    data.writeInt(userHandle);
                    remote.transact(TRANSACTION_registerContentObserver, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterContentObserver(IContentObserver observer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    remote.transact(TRANSACTION_unregisterContentObserver, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyChange(Uri uri, IContentObserver observer, boolean observerWantsSelfNotifications,
                    int flags, int userHandle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writeUri(data, uri);
                    data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    data.writeInt(observerWantsSelfNotifications ? 1 : 0);
                    data.writeInt(flags);
                    data.writeInt(userHandle);
                    remote.transact(TRANSACTION_notifyChange, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
