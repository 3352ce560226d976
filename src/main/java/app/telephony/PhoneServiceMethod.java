package app.telephony;

import app.config.DebugConfig;

/** The hidden com.android.internal.telephony.ISms$Stub class (ServiceFactory case 6), whose asInterface case 7 looks up. */
public final class PhoneServiceMethod {
    public static final kotlin.Lazy lazyClass = kotlin.LazyKt.lazy(() -> new app.selratix.ServiceFactory(6).invoke());

    private PhoneServiceMethod() {
    }
}
