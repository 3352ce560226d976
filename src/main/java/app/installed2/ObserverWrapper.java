package app.installed2;

import androidx.lifecycle.y_2;

public final class ObserverWrapper implements y_2, X9.g_2 {

    public final W9.l_2 handler;

    public ObserverWrapper(W9.l_2 handler) {
        this.handler = handler;
    }

    @Override
    public W9.l_2 a() {
        return handler;
    }

    @Override
    public void b(Object object) {
        handler.b(object);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof y_2 && o instanceof X9.g_2
                && B6.a_2.m(handler, ((X9.g_2) o).a());
    }

    @Override
    public int hashCode() {
        return handler.hashCode();
    }
}
