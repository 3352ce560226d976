/*
 * Exposes the shared EmitAdapter as a generically typed Function3 that takes a collector, a value
 * and a continuation and calls the collector's emit.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowEmitters {
    public static final Function3<FlowCollector<Object>, Object, Continuation<? super Unit>, Object> emitFunction;
    static {
        EmitAdapter emitAdapter = EmitAdapter.INSTANCE;
        // Checks the arity EmitAdapter declares, 3, before the unchecked cast below.
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(emitAdapter, 3);
        // The cast passes through raw Function3 because the compiler treats the two generic types
        // as unrelated.
        emitFunction = (Function3<FlowCollector<Object>, Object, Continuation<? super Unit>, Object>) (Function3) emitAdapter;
    }
}
