/*
 * Combines ProxyHandler with IBinder, forwarding binder calls to a delegate fixed at construction.
 * Subclasses supply the target and the interceptors through ProxyHandler, while lifecycle and
 * transport calls go unchanged to the delegate. queryLocalInterface is not declared here, so
 * ProxyHandler's version applies and returns the proxy from createProxy rather than the delegate's
 * interface. getExtension and shellCommand go through reflection via BinderRefsD, with failures
 * rethrown unchecked.
 */
package app.proxy;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.ShellCallback;

import app.services.hidden.BinderRefsD;

import java.io.FileDescriptor;
import java.lang.reflect.Method;

public abstract class ForwardingBinder extends ProxyHandler implements IBinder {
    /**
     * Final and set once in the constructor; every forwarded call uses this same binder.
     */
    public final IBinder delegate;

    public ForwardingBinder(IBinder iBinder) {
        this.delegate = iBinder;
    }

    public final void dump(FileDescriptor fileDescriptor, String[] strArr) throws RemoteException {
        this.delegate.dump(fileDescriptor, strArr);
    }

    public final void dumpAsync(FileDescriptor fileDescriptor, String[] strArr) throws RemoteException {
        this.delegate.dumpAsync(fileDescriptor, strArr);
    }

    public final IBinder getExtension() {
        try {
            // The Method comes from BinderRefsD.extensionMethod and is invoked with no arguments;
            // a reflective exception is rethrown without unwrapping.
            return (IBinder) ((Method) BinderRefsD.extensionMethod.getValue()).invoke(this.delegate, null);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final String getInterfaceDescriptor() throws RemoteException {
        return this.delegate.getInterfaceDescriptor();
    }

    public final boolean isBinderAlive() {
        return this.delegate.isBinderAlive();
    }

    public final void linkToDeath(DeathRecipient deathRecipient, int i) throws RemoteException {
        this.delegate.linkToDeath(deathRecipient, i);
    }

    public final boolean pingBinder() {
        return this.delegate.pingBinder();
    }

    public final void shellCommand(FileDescriptor fileDescriptor, FileDescriptor fileDescriptor2, FileDescriptor fileDescriptor3, String[] strArr, ShellCallback shellCallback, ResultReceiver resultReceiver) {
        // Arguments are passed positionally in shellCommand's parameter order to the reflected
        // method on the delegate.
        try {
            ((Method) BinderRefsD.shellCommandMethod.getValue()).invoke(this.delegate, new Object[]{fileDescriptor, fileDescriptor2, fileDescriptor3, strArr, shellCallback, resultReceiver});
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final boolean transact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Raw transactions go straight to the delegate and never pass through the proxy's
        // interceptors.
        return this.delegate.transact(i, parcel, parcel2, i2);
    }

    public final boolean unlinkToDeath(DeathRecipient deathRecipient, int i) {
        return this.delegate.unlinkToDeath(deathRecipient, i);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable propagates unchanged while callers
        // can still write throw.
        throw (T) thrown;
    }
}
