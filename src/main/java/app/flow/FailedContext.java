/*
 * A CoroutineContext that carries a Throwable next to a wrapped context and forwards every context
 * operation to the wrapped one, so lookups and folds never see the cause.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * ✨ 携带异常的协程上下文，所有操作都委托给原上下文
 */
public final class FailedContext implements CoroutineContext {

    public final Throwable cause;
    public final CoroutineContext context;

    public FailedContext(CoroutineContext coroutineScope, Throwable thr) {
        this.cause = thr;
        this.context = coroutineScope;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineScope) {
        // The result comes from the wrapped context alone, so neither this wrapper nor its cause
        // is part of what plus returns.
        return this.context.plus(coroutineScope);
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return this.context.get(key);
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return this.context.fold(initial, operation);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return this.context.minusKey(key);
    }
}
