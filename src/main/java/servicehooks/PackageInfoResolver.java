package servicehooks;

import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;

import app.config.DebugConfig;

import kotlin.jvm.functions.Function0;

/**
 * Looks up hidden framework classes and methods by reflection. The index names the handle; each holder in app.services.hidden wraps one index in a
 * lazy. Indices whose handle is not known here throw when their lazy is first read.
 */
public final class PackageInfoResolver implements Function0<Object> {
    public final int index;

    public PackageInfoResolver(int index) {
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (this.index) {
            case 23:
                // Parcel.restoreAllowSquashing(boolean), the counterpart of allowSquashing().
                return DebugConfig.findMethod(Parcel.class, "restoreAllowSquashing", Boolean.TYPE);
            case 24:
                return DebugConfig.findClass("android.os.ServiceManager");
            default:
                throw new IllegalArgumentException("no hidden-API handle known for index " + this.index);
        }
    }
}
