package subscriptionservice;

import android.os.IBinder;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden subscription service: its static com.android.internal.telephony.ISub.Stub.asInterface(IBinder). */
public final class IsubServiceRefs {
    public static final Lazy getServiceMethod = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("com.android.internal.telephony.ISub$Stub"), "asInterface", IBinder.class));

    private IsubServiceRefs() {
    }
}
