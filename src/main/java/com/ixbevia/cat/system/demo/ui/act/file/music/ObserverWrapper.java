package com.ixbevia.cat.system.demo.ui.act.file.music;

import app.view.ViewHelper;

import app.installed.DispatchAction;

import functions.ResultHandler;

import adapters.CallbackWrapper;

import androidx.lifecycle.Observer;

/**
 * Adapts the handler to a LiveData observer. Equality and hash follow the wrapped handler, so two
 * wrappers around equal handlers count as the same observer.
 */
public final class ObserverWrapper implements Observer, CallbackWrapper {

    public final ResultHandler delegate;

    public ObserverWrapper(DispatchAction delegate) {
        this.delegate = delegate;
    }

    @Override
    public ResultHandler getDelegate() {
        return delegate;
    }

    @Override
    public void onChanged(Object o) {
        delegate.handle(o);
    }

    @Override
    public boolean equals(Object obj) {
        // Any Observer that is also a CallbackWrapper is compared by its delegate, whatever its
        // class.
        if (obj instanceof Observer && obj instanceof CallbackWrapper) {
            ResultHandler other = ((CallbackWrapper) obj).getDelegate();
            return ViewHelper.equalsNullSafe(delegate, other);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }
}
