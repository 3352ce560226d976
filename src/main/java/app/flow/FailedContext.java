package app.flow;

import W9.p_2;

/**
 * ✨ 携带异常的协程上下文，所有操作都委托给原上下文
 */
public final class FailedContext implements O9.f_2 {

    /**
     * cause is only stored; every operation below forwards to the wrapped context, so lookups
     * never see it.
     */
    public final Throwable cause;
    public final O9.f_2 context;

    public FailedContext(O9.f_2 coroutineScope, Throwable thr) {
        this.cause = thr;
        this.context = coroutineScope;
    }

    @Override
    public final O9.f_2 A(O9.f_2 coroutineScope) {
        return this.context.A(coroutineScope);
    }

    @Override
    public final <E extends O9.f_2.b_2> E I(O9.f_2.c_2<E> key) {
        return this.context.I(key);
    }

    @Override
    public final <R> R X(R initial, p_2<? super R, ? super O9.f_2.b_2, ? extends R> operation) {
        return this.context.X(initial, operation);
    }

    @Override
    public final O9.f_2 a0(O9.f_2.c_2<?> key) {
        return this.context.a0(key);
    }
}
