package hiddenapi.access;

import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;

import app.config.DebugConfig;

import kotlin.jvm.functions.Function0;

/**
 * Looks up hidden framework methods and fields by reflection. The index names the handle; each holder in app.services.hidden wraps one index in a
 * lazy. Indices whose handle is not known here throw when their lazy is first read.
 */
public final class ReflectLookup implements Function0<Object> {
    public final int index;

    public ReflectLookup(int index) {
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (this.index) {
            case 21:
                // IBinder.getExtension(), hidden before API 30.
                return DebugConfig.findMethod(IBinder.class, "getExtension");
            case 23:
                // ServiceManager.sCache, the static name-to-binder cache.
                return DebugConfig.findField(DebugConfig.findClass("android.os.ServiceManager"), "sCache");
            case 24:
                // The static ServiceManager.getService(String).
                return DebugConfig.findMethod(DebugConfig.findClass("android.os.ServiceManager"), "getService", String.class);
            default:
                throw new IllegalArgumentException("no hidden-API handle known for index " + this.index);
        }
    }
}
