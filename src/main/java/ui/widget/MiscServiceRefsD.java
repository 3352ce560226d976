package ui.widget;

import android.os.IBinder;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden rollback service: its static android.content.rollback.IRollbackManager.Stub.asInterface(IBinder). */
public final class MiscServiceRefsD {
    public static final Lazy secondaryLazy = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("android.content.rollback.IRollbackManager$Stub"), "asInterface", IBinder.class));

    private MiscServiceRefsD() {
    }
}
