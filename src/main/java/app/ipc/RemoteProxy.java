/*
 * Client-side Binder proxy. newInterfaceParcel starts a request parcel with the descriptor's
 * interface token, and each transact method sends a parcel to the remote binder and recycles it
 * whether or not the call succeeds. transactForReply and transactForResult return the reply to the
 * caller, and transactAndRecycle checks the reply for an exception and then discards it.
 * transactOneway sends without waiting and has no reply.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public RemoteProxy(IBinder remote, String descriptor, int kind) {
        this.kind = kind;
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel transactForReply(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            remote.transact(code, data, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply, so a
            // reply that is returned came from a call that succeeded.
            reply.readException();
        } catch (RuntimeException e) {
            // The caller never receives the reply on this path, so it is recycled here before the
            // exception propagates.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }

        // The caller now owns the reply and must recycle it after reading from it.
        return reply;
    }

    public Parcel transactForResult(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }

        return reply;
    }

    @Override
    public final IBinder asBinder() {
        // Both branches return remote, so kind does not affect the result.
        switch (this.kind) {
            case 0: {
                return this.remote;
            }
            default: {
                return this.remote;
            }
        }
    }

    public final Parcel newInterfaceParcel() {
        switch (this.kind) {
            case 0: {
                Parcel data = Parcel.obtain();
                // The token lets the receiving stub check the descriptor before it reads any
                // arguments.
                data.writeInterfaceToken(this.descriptor);
                return data;
            }
            default: {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(this.descriptor);

                return data;
            }
        }
    }

    public void transactAndRecycle(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            // The reply is only checked for an exception, so it is recycled together with the
            // request.
            reply.recycle();
        }
    }

    public void transactOneway(Parcel data, int code) {
        try {
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY: the call returns without waiting, so no reply
                // parcel is passed.
                remote.transact(code, data, null, 1);
            } finally {
                data.recycle();
            }
        } catch (RemoteException e) {
            // The checked RemoteException is rethrown unchanged without being declared.
            // sneakyThrow never returns, and the throw keyword here only satisfies the compiler.
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
