package singleton;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Hidden android.util.Singleton handles. */
public final class InstanceHolderRefs {
    public static final Lazy lookupFirst = LazyKt.lazy(() -> DebugConfig.findClass("android.util.Singleton"));

    private InstanceHolderRefs() {
    }
}
