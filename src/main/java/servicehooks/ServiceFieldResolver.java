package servicehooks;

import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;

import app.config.DebugConfig;

import kotlin.jvm.functions.Function0;

/**
 * Looks up hidden framework methods by reflection. The index names the handle; each holder in app.services.hidden wraps one index in a
 * lazy. Indices whose handle is not known here throw when their lazy is first read.
 */
public final class ServiceFieldResolver implements Function0<Object> {
    public final int index;

    public ServiceFieldResolver(int index) {
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (this.index) {
            case 23:
                // IBinder.shellCommand(in, out, err, args, shellCallback, resultReceiver).
                return DebugConfig.findMethod(IBinder.class, "shellCommand", java.io.FileDescriptor.class,
                        java.io.FileDescriptor.class, java.io.FileDescriptor.class, String[].class,
                        DebugConfig.findClass("android.os.ShellCallback"), android.os.ResultReceiver.class);
            case 27:
                // The static UserHandle.myUserId(): the user this process runs as.
                return DebugConfig.findMethod(android.os.UserHandle.class, "myUserId");
            default:
                throw new IllegalArgumentException("no hidden-API handle known for index " + this.index);
        }
    }
}
