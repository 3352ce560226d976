package packageservice;

import android.os.IBinder;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden package service: its static android.content.pm.IPackageManager.Stub.asInterface(IBinder). */
public final class PackageServiceRefs {
    public static final Lazy getServiceMethod = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("android.content.pm.IPackageManager$Stub"), "asInterface", IBinder.class));

    private PackageServiceRefs() {
    }
}
