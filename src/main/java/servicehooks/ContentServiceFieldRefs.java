package servicehooks;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The IContentService ContentResolver caches for the whole process. */
public final class ContentServiceFieldRefs {
    public static final Lazy serviceField = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.content.ContentResolver"), "sContentService"));

    private ContentServiceFieldRefs() {
    }
}
