package app.flow;

import W9.q_2;

public final class EmitAdapter extends X9.j_2  implements q_2 {

    public static final EmitAdapter INSTANCE = new EmitAdapter(3, ja.f_2.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    public EmitAdapter(int arity, Class containingClass, String functionName, String signature, int flags) {
        super(arity, containingClass, functionName, signature, flags);
    }

    @Override
    public final Object i(Object p0, Object p1, Object p2) {
        // The arguments are cast as collector, value and continuation, then passed to k; a wrong
        // type throws ClassCastException.
        return ((ja.f_2) p0).k(p1, (O9.d_2) p2);
    }
}
