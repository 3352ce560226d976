/*
 * Client-side Binder proxy that asks a remote service to create objects returned as
 * ICastFramework. Each call takes a request parcel from RemoteProxy, then writes a MethodInvoker
 * through ParcelHelper, a fixed module name string and its own values. It sends the parcel under
 * its own transaction code and wraps the strong binder in the reply. The write order and codes
 * have to match what the remote side reads.
 */
package app.runtime;

import app.ipc.ParcelHelper;
import app.ipc.RemoteProxy;

import cast.ICastFramework;
import cast.MethodInvoker;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CastFrameworkProxyA extends RemoteProxy {
    public final ICastFramework createCastContext(
            MethodInvoker castOptions,
            int clientVersion
    ) throws RemoteException {
        Parcel _data = newInterfaceParcel();
        ParcelHelper.writeInvoker(_data, castOptions);
        // The same module name string goes with every request here; the codes used are 2, 8, 4 and
        // 7.
        _data.writeString("com.google.android.gms.cast.framework.dynamite");
        _data.writeInt(clientVersion);
        Parcel _reply = transactForReply(_data, 2);
        // The binder is read before recycle, because a recycled parcel can be handed out again.
        ICastFramework _result = ICastFramework.Stub.asInterface(_reply.readStrongBinder());
        _reply.recycle();
        return _result;
    }

    public final ICastFramework createCastSession(
            MethodInvoker castOptions,
            int clientVersion,
            MethodInvoker extraWrapper
    ) throws RemoteException {
        Parcel _data = newInterfaceParcel();
        ParcelHelper.writeInvoker(_data, castOptions);
        _data.writeString("com.google.android.gms.cast.framework.dynamite");
        _data.writeInt(clientVersion);
        // The second invoker is written after the version, so this request differs from
        // createCastContext in its layout as well as its code.
        ParcelHelper.writeInvoker(_data, extraWrapper);
        Parcel _reply = transactForReply(_data, 8);
        ICastFramework _result = ICastFramework.Stub.asInterface(_reply.readStrongBinder());
        _reply.recycle();
        return _result;
    }

    public final ICastFramework createCastRouter(
            MethodInvoker castOptions,
            int clientVersion
    ) throws RemoteException {
        Parcel _data = newInterfaceParcel();
        ParcelHelper.writeInvoker(_data, castOptions);
        _data.writeString("com.google.android.gms.cast.framework.dynamite");
        _data.writeInt(clientVersion);
        Parcel _reply = transactForReply(_data, 4);
        ICastFramework _result = ICastFramework.Stub.asInterface(_reply.readStrongBinder());
        _reply.recycle();
        return _result;
    }

    public final ICastFramework createCastDevice(
            MethodInvoker castOptions,
            boolean flag,
            long value
    ) throws RemoteException {
        Parcel _data = newInterfaceParcel();
        ParcelHelper.writeInvoker(_data, castOptions);
        _data.writeString("com.google.android.gms.cast.framework.dynamite");
        // The boolean travels as an int, 1 for true and 0 for false, followed by the long.
        _data.writeInt(flag ? 1 : 0);
        _data.writeLong(value);
        Parcel _reply = transactForReply(_data, 7);
        ICastFramework _result = ICastFramework.Stub.asInterface(_reply.readStrongBinder());
        _reply.recycle();
        return _result;
    }

    public CastFrameworkProxyA(IBinder binder, String descriptor, int size) {
        // Binder, descriptor and size go straight to RemoteProxy.
        super(binder, descriptor, size);
    }
}
