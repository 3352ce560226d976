package servicehooks;

import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;

import app.config.DebugConfig;

import kotlin.jvm.functions.Function0;

/**
 * Looks up hidden framework fields and methods by reflection. The index names the handle; each holder in app.services.hidden wraps one index in a
 * lazy. Indices whose handle is not known here throw when their lazy is first read.
 */
public final class ComponentResolver implements Function0<Object> {
    public final int index;

    public ComponentResolver(int index) {
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (this.index) {
            case 25:
                // The Handler.Callback a handler consults before handleMessage.
                return DebugConfig.findField(Handler.class, "mCallback");
            case 26:
                // Parcel.allowSquashing(): turns squashing on and returns the previous setting.
                return DebugConfig.findMethod(Parcel.class, "allowSquashing");
            default:
                throw new IllegalArgumentException("no hidden-API handle known for index " + this.index);
        }
    }
}
