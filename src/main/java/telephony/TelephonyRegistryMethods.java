package telephony;

import android.os.IBinder;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden telephony-registry service: its static com.android.internal.telephony.ITelephonyRegistry.Stub.asInterface(IBinder). */
public final class TelephonyRegistryMethods {
    public static final Lazy ref = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("com.android.internal.telephony.ITelephonyRegistry$Stub"), "asInterface", IBinder.class));

    private TelephonyRegistryMethods() {
    }
}
