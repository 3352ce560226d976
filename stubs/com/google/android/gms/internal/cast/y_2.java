// Stand-in for a Google Play services internal parcel helper (library not served), kept under the compiled name the app uses.
package com.google.android.gms.internal.cast;

import android.os.IInterface;
import android.os.Parcel;

public class y_2 {
    /** Writes the interface's binder, or null for a null interface. */
    public static void d(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
