/*
 * Adapts a DispatchAction into a LiveData Observer: each onChanged passes the new value to the
 * action's invoke. Equality and hashing go through the action, so two wrappers around the same
 * action count as one observer.
 */
package com.ixbevia.cat.system.demo.ui.act.file.music;

import app.view.ViewHelper;

import app.installed.DispatchAction;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

import androidx.lifecycle.Observer;

public final class ObserverWrapper implements Observer, FunctionAdapter {

    public final Function1 delegate;

    public ObserverWrapper(DispatchAction delegate) {
        this.delegate = delegate;
    }

    @Override
    public Function getFunctionDelegate() {
        return delegate;
    }

    @Override
    public void onChanged(Object o) {
        delegate.invoke(o);
    }

    /**
     * Matching is by delegate only, so a null delegate is equal only to another adapter with a
     * null delegate.
     */
    @Override
    public boolean equals(Object obj) {
        // Any Observer that is also a FunctionAdapter is compared by its delegate, whatever its
        // class.
        if (obj instanceof Observer && obj instanceof FunctionAdapter) {
            Function other = ((FunctionAdapter) obj).getFunctionDelegate();
            return ViewHelper.equalsNullSafe(delegate, other);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals; a null delegate throws here.
        return delegate.hashCode();
    }
}
