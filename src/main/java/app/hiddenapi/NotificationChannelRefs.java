package app.hiddenapi;

import java.lang.reflect.Field;

import kotlin.Lazy;
import kotlin.LazyKt;

/** NotificationChannel's id and group, which have no setters; rewritten to mirror a guest channel on the host. */
public final class NotificationChannelRefs {
    public static final Lazy idField = LazyKt.lazy(() -> field("mId"));
    public static final Lazy groupField = LazyKt.lazy(() -> field("mGroup"));

    private NotificationChannelRefs() {
    }

    private static Field field(String name) {
        try {
            Field field = android.app.NotificationChannel.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException("android.app.NotificationChannel." + name + " not found", e);
        }
    }
}
