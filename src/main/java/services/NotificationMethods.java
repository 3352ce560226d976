package services;

import android.os.IBinder;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden notification service: its static android.app.INotificationManager.Stub.asInterface(IBinder). */
public final class NotificationMethods {
    public static final Lazy ref = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("android.app.INotificationManager$Stub"), "asInterface", IBinder.class));

    private NotificationMethods() {
    }
}
