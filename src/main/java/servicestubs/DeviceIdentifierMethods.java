package servicestubs;

import android.os.IBinder;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden device-identifiers service: its static android.os.IDeviceIdentifiersPolicyService.Stub.asInterface(IBinder). */
public final class DeviceIdentifierMethods {
    public static final Lazy ref = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("android.os.IDeviceIdentifiersPolicyService$Stub"), "asInterface", IBinder.class));

    private DeviceIdentifierMethods() {
    }
}
