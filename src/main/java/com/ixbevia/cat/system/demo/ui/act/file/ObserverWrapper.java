/*
 * Adapts a Kotlin Function1 into a LiveData Observer, so that onChanged passes each new value
 * straight to the wrapped function. Equality and hashCode follow the wrapped function, so two
 * wrappers around the same function compare as equal.
 */
package com.ixbevia.cat.system.demo.ui.act.file;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import androidx.lifecycle.Observer;

public final class ObserverWrapper implements Observer, FunctionAdapter {

    public final Function1 resultHandler;

    public ObserverWrapper(Function1 resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public final kotlin.Function getFunctionDelegate() {
        return resultHandler;
    }

    @Override
    public final void onChanged(Object o) {
        resultHandler.invoke(o);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any Observer that is also a FunctionAdapter with an equal delegate matches, not only
        // ObserverWrapper instances.
        return obj instanceof Observer
                && obj instanceof FunctionAdapter
                && kotlin.jvm.internal.Intrinsics.areEqual(this.resultHandler, ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.resultHandler.hashCode();
    }

}
