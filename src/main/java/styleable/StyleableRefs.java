package styleable;

import app.config.DebugConfig;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The framework's internal styleable table, com.android.internal.R$styleable. */
public final class StyleableRefs {
    private static final Lazy styleableClass = LazyKt.lazy(() -> DebugConfig.findClass("com.android.internal.R$styleable"));

    private StyleableRefs() {
    }

    public static Class getStyleableClass() {
        return (Class) styleableClass.getValue();
    }
}
