package com.ixbevia.cat.system.demo.ui.act;

import B6.a_2;

import W9.l_2;

import X9.g_2;

import androidx.lifecycle.Observer;

/**
 * Adapts a function to a LiveData Observer. Equality goes through a_2.m on the wrapped functions,
 * and the hash is the function's hash, so both depend only on the wrapped function.
 */
public final class ObserverWrapper implements Observer, g_2 {
    public final l_2 function;

    public ObserverWrapper(l_2 function) {
        this.function = function;
    }

    @Override
    public final l_2 a() {
        return function;
    }

    @Override
    public final void onChanged(Object o) {
        function.b(o);
    }

    @Override
    public final boolean equals(Object o) {
        boolean isObserver = o instanceof Observer;
        boolean result = false;
        if (isObserver && o instanceof g_2) {
            l_2 other = ((g_2) o).a();
            result = a_2.m(function, other);
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
