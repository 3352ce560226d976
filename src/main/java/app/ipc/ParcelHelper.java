package app.ipc;

import android.os.Parcel;

import cast.MethodInvoker;

/** Parcel writes shared by the hand-written binder proxies. */
public final class ParcelHelper {

    private ParcelHelper() {
    }

    /** Writes the invoker as its binder, or a null binder for a null invoker. */
    public static void writeInvoker(Parcel parcel, MethodInvoker invoker) {
        parcel.writeStrongBinder(invoker == null ? null : invoker.asBinder());
    }
}
