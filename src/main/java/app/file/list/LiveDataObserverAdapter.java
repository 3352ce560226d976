/*
 * Lets a Kotlin function act as a LiveData Observer by passing each change to the wrapped
 * function. Equality and hash follow the wrapped function, so two wrappers around the same
 * function count as the same observer.
 */
package app.file.list;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import app.view.ViewHelper;

public final class LiveDataObserverAdapter implements Observer, FunctionAdapter {

    public final Function1 handler;

    public LiveDataObserverAdapter(ActivityCallbacks handler) {
        this.handler = handler;
    }

    @Override
    public final kotlin.Function getFunctionDelegate() {
        return handler;
    }

    @Override
    public final void onChanged(Object o) {
        handler.invoke(o);
    }

    @Override
    public final boolean equals(Object other) {
        // Only another Observer that also exposes a function delegate can match, and its delegate
        // is compared null-safely with this one's.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            FunctionAdapter wrapper = (FunctionAdapter) other;
            Object otherHandler = wrapper.getFunctionDelegate();
            return ViewHelper.equalsNullSafe(handler, otherHandler);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return handler.hashCode();
    }
}
