/*
 * Adapts a DispatchAction into a LiveData Observer, passing each changed value to the function it
 * holds.
 */
package com.ixbevia.cat.system.demo.profile.owner.ui.act;

import app.installed.DispatchAction;

import app.view.ViewHelper;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

// Observer that forwards each LiveData value to a Kotlin function
public final class LiveDataObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 handler;

    public LiveDataObserverWrapper(DispatchAction dispatchAction) {
        this.handler = dispatchAction;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return this.handler;
    }

    @Override
    public final void onChanged(Object obj) {
        this.handler.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to any Observer that is also a FunctionAdapter with an equal delegate, so two
        // wrappers around the same function count as one observer. hashCode follows the delegate
        // to match.
        return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && ViewHelper.equalsNullSafe(this.handler, ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.handler.hashCode();
    }
}
