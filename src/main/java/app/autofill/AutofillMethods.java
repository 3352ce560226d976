package app.autofill;

import app.config.DebugConfig;

/** The hidden android.view.IGraphicsStats$Stub class (ServiceFactory case 1), whose asInterface case 2 looks up. */
public final class AutofillMethods {
    public static final kotlin.Lazy lazyClass = kotlin.LazyKt.lazy(() -> new app.selratix.ServiceFactory(1).invoke());

    private AutofillMethods() {
    }
}
