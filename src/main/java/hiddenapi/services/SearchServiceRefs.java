package hiddenapi.services;

import android.os.IBinder;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden search service: its static android.app.ISearchManager.Stub.asInterface(IBinder). */
public final class SearchServiceRefs {
    public static final Lazy getServiceMethod = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("android.app.ISearchManager$Stub"), "asInterface", IBinder.class));

    private SearchServiceRefs() {
    }
}
