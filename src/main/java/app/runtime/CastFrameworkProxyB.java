/*
 * Same request pattern as CastFrameworkProxyA, for two calls that both send an invoker, the module
 * name, a version and a second invoker, and differ only in transaction codes 2 and 3. A code only
 * has meaning for the binder a proxy is built on, so code 2 here need not be the same call as code
 * 2 there.
 */
package app.runtime;

import app.ipc.ParcelHelper;
import app.ipc.RemoteProxy;

import cast.ICastFramework;
import cast.MethodInvoker;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CastFrameworkProxyB extends RemoteProxy {
    public final ICastFramework createCastMediaRouter(
            MethodInvoker wrapper,
            int clientVersion,
            MethodInvoker extraWrapper
    ) throws RemoteException {
        Parcel _data = newInterfaceParcel();
        ParcelHelper.writeInvoker(_data, wrapper);
        _data.writeString("com.google.android.gms.cast.framework.dynamite");
        _data.writeInt(clientVersion);
        ParcelHelper.writeInvoker(_data, extraWrapper);
        Parcel _reply = transactForReply(_data, 2);
        ICastFramework _result = ICastFramework.Stub.asInterface(_reply.readStrongBinder());
        _reply.recycle();
        return _result;
    }

    public final ICastFramework createCastSessionManager(
            MethodInvoker wrapper,
            int clientVersion,
            MethodInvoker extraWrapper
    ) throws RemoteException {
        Parcel _data = newInterfaceParcel();
        ParcelHelper.writeInvoker(_data, wrapper);
        _data.writeString("com.google.android.gms.cast.framework.dynamite");
        _data.writeInt(clientVersion);
        ParcelHelper.writeInvoker(_data, extraWrapper);
        Parcel _reply = transactForReply(_data, 3);
        ICastFramework _result = ICastFramework.Stub.asInterface(_reply.readStrongBinder());
        _reply.recycle();
        return _result;
    }

    /**
     * Binder, descriptor and size go straight to RemoteProxy.
     */
    public CastFrameworkProxyB(IBinder binder, String descriptor, int size) {
        super(binder, descriptor, size);
    }
}
