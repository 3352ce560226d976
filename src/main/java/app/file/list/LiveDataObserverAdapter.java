package app.file.list;

import androidx.lifecycle.Observer;

import app.callback.CallbackWrapper;
import app.result.ResultHandler;
import app.view.ViewHelper;

/**
 * Equality and hash follow the wrapped handler, so two adapters around one handler count as the
 * same observer.
 */
public final class LiveDataObserverAdapter implements Observer, CallbackWrapper {

    public final ResultHandler handler;

    public LiveDataObserverAdapter(ActivityCallbacks handler) {
        this.handler = handler;
    }

    @Override
    public final ResultHandler getHandler() {
        return handler;
    }

    @Override
    public final void onChanged(Object o) {
        handler.handle(o);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Observer && other instanceof CallbackWrapper) {
            CallbackWrapper wrapper = (CallbackWrapper) other;
            ResultHandler otherHandler = wrapper.getHandler();
            return ViewHelper.equalsNullSafe(handler, otherHandler);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return handler.hashCode();
    }
}
