package autofill;

import android.os.IBinder;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden autofill service: its static android.view.autofill.IAutoFillManager.Stub.asInterface(IBinder). */
public final class AutofillMethods {
    public static final Lazy ref = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("android.view.autofill.IAutoFillManager$Stub"), "asInterface", IBinder.class));

    private AutofillMethods() {
    }
}
