package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class ProducerCoroutine<T> extends ScopeCoroutine<T>
{


    @Override
    public final boolean childCancelled(Throwable th  ) {
        // A failing child cancels this scope, which then rethrows to the collector.
        return cancelImpl$kotlinx_coroutines_core(th);
    }

    public ProducerCoroutine(Continuation continuation, CoroutineContext context ) {
        super(context, continuation);
    }
}
