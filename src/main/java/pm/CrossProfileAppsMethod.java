package pm;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Hidden cross-profile-apps handles. */
public final class CrossProfileAppsMethod {
    public static final Lazy lookupFirst = LazyKt.lazy(() -> DebugConfig.findClass("android.content.pm.ICrossProfileApps$Stub"));

    private CrossProfileAppsMethod() {
    }
}
