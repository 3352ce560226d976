package app.selratix;

import kotlin.jvm.functions.Function0;

/** Builds the lazily created singletons of this package; {@link #kind} picks which. */
public final class SingletonFactory implements Function0<Object> {
    public final int kind;

    public SingletonFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return new TaskManagerService();
            default:
                throw new IllegalArgumentException("unknown singleton kind " + kind);
        }
    }
}
