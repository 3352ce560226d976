package app.flow;

import kotlin.coroutines.CoroutineContext;

/** A collector that remembers the context it collects in, so emissions can be checked against it. */
public final class CheckedCollector<T> {
    public final CoroutineContext collectContext;

    public CheckedCollector(CoroutineContext collectContext) {
        this.collectContext = collectContext;
    }
}
