package sliceservice;

import android.os.IBinder;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden slice service: its static android.app.slice.ISliceManager.Stub.asInterface(IBinder). */
public final class SliceServiceRefs {
    public static final Lazy getServiceMethod = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("android.app.slice.ISliceManager$Stub"), "asInterface", IBinder.class));

    private SliceServiceRefs() {
    }
}
