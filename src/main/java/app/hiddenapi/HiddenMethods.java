package app.hiddenapi;

import android.app.IServiceConnection;
import android.content.ComponentName;
import android.os.IBinder;

import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Hidden methods called by reflection because their shape differs between platform versions. */
public final class HiddenMethods {
    /** The two-argument IServiceConnection.connected of platforms before the dead flag was added. */
    public static final Lazy connectedMethod = LazyKt.lazy(() -> {
        try {
            Method method = IServiceConnection.class.getMethod("connected", ComponentName.class, IBinder.class);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("IServiceConnection.connected(ComponentName, IBinder) not found", e);
        }
    });

    private HiddenMethods() {
    }
}
