package app.flow;

import W9.q_2;

import X9.t_2;

public final class FlowEmitters {
    public static final q_2<ja.f_2<Object>, Object, O9.d_2<? super L9.q_2>, Object> emitFunction;
    static {
        EmitAdapter emitAdapter = EmitAdapter.INSTANCE;
        // t_2.c receives 3, the arity EmitAdapter declares, before the unchecked cast below.
        t_2.c(3, emitAdapter);
        emitFunction = (q_2<ja.f_2<Object>, Object, O9.d_2<? super L9.q_2>, Object>) (q_2) emitAdapter;
    }
}
