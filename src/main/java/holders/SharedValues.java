package holders;

import app.config.DebugConfig;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Reflection handles on hidden static values, resolved on first use. */
public final class SharedValues {

    private SharedValues() {
    }

    /** The static FrameworkPackageUserState.DEFAULT (API 33+), the state of a plain installed package. */
    public static final Lazy<Object> secondCache = LazyKt.lazy(() ->
            DebugConfig.findField(DebugConfig.findClass("android.content.pm.pkg.FrameworkPackageUserState"), "DEFAULT"));
}
