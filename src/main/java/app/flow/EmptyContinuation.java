package app.flow;

/**
 * One shared instance: e always returns O9.g_2.a, and h discards every result.
 */
public final class EmptyContinuation implements O9.d_2<Object> {

    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final O9.f_2 e() {
        return O9.g_2.a;
    }

    @Override
    public final void h(Object obj) {
    }
}
