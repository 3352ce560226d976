package app.hiddenapi;

import java.lang.reflect.Field;

import kotlin.Lazy;
import kotlin.LazyKt;

/** A Notification's channel id and group key, rewritten between the guest's ids and the host's. */
public final class NotificationRefs {
    public static final Lazy channelIdField = LazyKt.lazy(() -> field("mChannelId"));
    public static final Lazy groupKeyField = LazyKt.lazy(() -> field("mGroupKey"));

    private NotificationRefs() {
    }

    private static Field field(String name) {
        try {
            Field field = android.app.Notification.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException("android.app.Notification." + name + " not found", e);
        }
    }
}
