package app.flow;

import la.v_2;

public final class ProducerCoroutine<T> extends v_2<T>
{


    @Override
    public final boolean B(Throwable th  ) {
        return w(th);
    }

    public ProducerCoroutine(O9.d_2 continuation, O9.f_2 context ) {
        super(continuation, context);
    }
}
