/*
 * Adapts a Kotlin one-argument function into a LiveData Observer that passes every changed value
 * to it, with equality and hash code taken from that function.
 */
package app.installed2;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class ObserverWrapper implements Observer, FunctionAdapter {

    public final Function1 handler;

    public ObserverWrapper(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public Function getFunctionDelegate() {
        return handler;
    }

    @Override
    public void onChanged(Object object) {
        handler.invoke(object);
    }

    @Override
    public boolean equals(Object o) {
        // Any Observer that is also a FunctionAdapter with an equal delegate matches, whatever its
        // class.
        return o instanceof Observer && o instanceof FunctionAdapter
                && java.util.Objects.equals(handler, ((FunctionAdapter) o).getFunctionDelegate());
    }

    @Override
    public int hashCode() {
        return handler.hashCode();
    }
}
