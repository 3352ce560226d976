/*
 * Pairs a binder with a reference count starting at zero; the int constructor ignores its
 * argument.
 */
package app.service;

import android.os.IBinder;

public final class BinderHolder {

    public IBinder binder;
    public int refCount = 0;

    public BinderHolder() {
        this(0);
    }

    public BinderHolder(int unused) {
    }

}
