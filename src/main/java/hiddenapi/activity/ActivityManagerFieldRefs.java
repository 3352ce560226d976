package hiddenapi.activity;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The value a framework Singleton holds once created. */
public final class ActivityManagerFieldRefs {
    public static final Lazy serviceField = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.util.Singleton"), "mInstance"));

    private ActivityManagerFieldRefs() {
    }
}
