package app.flow;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitAdapter extends FunctionReferenceImpl implements Function3 {

    public static final EmitAdapter INSTANCE = new EmitAdapter(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    public EmitAdapter(int arity, Class containingClass, String functionName, String signature, int flags) {
        super(arity, containingClass, functionName, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // The arguments are cast as collector, value and continuation, then passed to emit; a wrong
        // type throws ClassCastException.
        return ((FlowCollector) p0).emit(p1, (Continuation) p2);
    }
}
