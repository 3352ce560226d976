package services;

import android.os.IBinder;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden game service: its static android.app.IGameManagerService.Stub.asInterface(IBinder). */
public final class GameMethods {
    public static final Lazy ref = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("android.app.IGameManagerService$Stub"), "asInterface", IBinder.class));

    private GameMethods() {
    }
}
