package permission;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Hidden permission-manager handles. */
public final class PermissionManagerMethod {
    public static final Lazy lookupFirst = LazyKt.lazy(() -> DebugConfig.findClass("android.permission.IPermissionManager$Stub"));

    private PermissionManagerMethod() {
    }
}
