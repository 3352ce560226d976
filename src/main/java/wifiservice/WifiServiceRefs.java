package wifiservice;

import android.os.IBinder;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden wifi service: its static android.net.wifi.IWifiManager.Stub.asInterface(IBinder). */
public final class WifiServiceRefs {
    public static final Lazy getServiceMethod = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("android.net.wifi.IWifiManager$Stub"), "asInterface", IBinder.class));

    private WifiServiceRefs() {
    }
}
