package app.hiddenapi;

import java.lang.reflect.Field;

import kotlin.Lazy;
import kotlin.LazyKt;

/** NotificationChannelGroup's id, which has no setter; rewritten to mirror a guest group on the host. */
public final class NotificationChannelGroupRefs {
    public static final Lazy idField = LazyKt.lazy(() -> field("mId"));

    private NotificationChannelGroupRefs() {
    }

    private static Field field(String name) {
        try {
            Field field = android.app.NotificationChannelGroup.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException("android.app.NotificationChannelGroup." + name + " not found", e);
        }
    }
}
