package com.ixbevia.cat.system.demo.ui.act.file;

import W9.l_2;

import X9.g_2;

import androidx.lifecycle.y_2;

public final class ObserverWrapper implements y_2, g_2 {

    public final l_2 resultHandler;

    public ObserverWrapper(l_2 resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public final l_2 a() {
        return resultHandler;
    }

    @Override
    public final void b(Object o) {
        resultHandler.b(o);
    }

    /**
     * Equality depends on the wrapped handler alone, so two wrappers around one handler count as
     * the same observer.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof y_2
                && obj instanceof g_2
                && B6.a_2.m(this.resultHandler, ((g_2) obj).a());
    }

    /**
     * Consistent with equals, which compares only resultHandler.
     */
    @Override
    public final int hashCode() {
        return this.resultHandler.hashCode();
    }

}
