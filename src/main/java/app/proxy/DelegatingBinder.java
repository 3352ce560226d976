/*
 * Implements IBinder by forwarding each call to a replaceable delegate binder. Most calls go
 * straight through, while getExtension and shellCommand are reached reflectively through Method
 * objects supplied by BinderRefsD, with any failure rethrown unchecked. The delegate is a public
 * non-final field that must be assigned before use. getExtension, queryLocalInterface,
 * shellCommand and transact are left open for subclasses to override.
 */
package app.proxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.ShellCallback;

import app.services.hidden.BinderRefsD;

import java.io.FileDescriptor;
import java.lang.reflect.Method;

public class DelegatingBinder implements IBinder {
    /**
     * No constructor here sets it, so any call made before assignment throws NullPointerException.
     */
    public IBinder delegate;

    public final void dump(FileDescriptor fileDescriptor, String[] strArr) throws RemoteException {
        this.delegate.dump(fileDescriptor, strArr);
    }

    public final void dumpAsync(FileDescriptor fileDescriptor, String[] strArr) throws RemoteException {
        this.delegate.dumpAsync(fileDescriptor, strArr);
    }

    public IBinder getExtension() {
        try {
            // The Method comes from BinderRefsD.extensionMethod and is invoked with no arguments;
            // any exception from the reflective call, including an InvocationTargetException, is
            // rethrown as is.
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

    /**
     * Returns the delegate's local interface; a subclass can override this to hand out its own
     * object instead.
     */
    public IInterface queryLocalInterface(String str) {
        return this.delegate.queryLocalInterface(str);
    }

    public void shellCommand(FileDescriptor fileDescriptor, FileDescriptor fileDescriptor2, FileDescriptor fileDescriptor3, String[] strArr, ShellCallback shellCallback, ResultReceiver resultReceiver) {
        // Arguments are passed positionally in the order of the shellCommand signature, so the
        // array must match the reflected method's parameters.
        try {
            ((Method) BinderRefsD.shellCommandMethod.getValue()).invoke(this.delegate, new Object[]{fileDescriptor, fileDescriptor2, fileDescriptor3, strArr, shellCallback, resultReceiver});
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public boolean transact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Raw transactions reach the delegate unchanged, with no inspection of codes or parcels
        // here.
        return this.delegate.transact(i, parcel, parcel2, i2);
    }

    public final boolean unlinkToDeath(DeathRecipient deathRecipient, int i) {
        return this.delegate.unlinkToDeath(deathRecipient, i);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
