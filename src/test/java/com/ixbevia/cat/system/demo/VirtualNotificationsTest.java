package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.core.AccountManagerHolder;
import app.ipc3.INotificationManager;
import app.util.AppUtils;

/**
 * The virtual notification manager, reached through NotificationManagerClient with the arguments
 * the app's notification hook passes: a guest's channels, groups and notifications live on the
 * phone under ids prefixed with the guest's user and package.
 */
@RunWith(RobolectricTestRunner.class)
public final class VirtualNotificationsTest {
    private static final String PKG = "com.example.tiny";

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager phone = context.getSystemService(NotificationManager.class);

    private INotificationManager service() throws Exception {
        return AccountManagerHolder.notificationManager.getService();
    }

    private static List<String> ids(List<?> channelsOrGroups) {
        return channelsOrGroups.stream().map(o -> o instanceof NotificationChannel
                ? ((NotificationChannel) o).getId() : ((NotificationChannelGroup) o).getId()).toList();
    }

    @Test
    public void guestChannelIsCreatedListedAndDeleted() throws Exception {
        service().createNotificationChannelGroup2(0, PKG, new NotificationChannelGroup("chats", "Chats"));
        NotificationChannel messages = new NotificationChannel("messages", "Messages", NotificationManager.IMPORTANCE_LOW);
        messages.setGroup("chats");
        service().createNotificationChannel2(0, messages, PKG);

        // The phone knows them by the prefixed ids.
        String channelKey = AppUtils.buildChannelKey(0, PKG, "messages");
        String groupKey = AppUtils.buildGroupKey(0, PKG, "chats");
        assertNotNull(phone.getNotificationChannel(channelKey));
        assertNotNull(phone.getNotificationChannelGroup(groupKey));
        // The guest sees its own ids; another virtual user of the same app sees nothing.
        assertEquals(List.of("messages"), ids(service().getNotificationChannels(0, PKG)));
        assertEquals("chats", ((NotificationChannel) service().getNotificationChannels(0, PKG).get(0)).getGroup());
        assertEquals(List.of("chats"), ids(service().getNotificationChannelGroups(0, PKG)));
        assertTrue(service().getNotificationChannels(1, PKG).isEmpty());
        // Lookups as the hook makes them (it hands the channel id before the package).
        assertEquals("Messages", service().getNotificationChannel(0, "messages", PKG).getName().toString());
        assertEquals("Chats", service().getNotificationChannelGroup(0, PKG, "chats").getName().toString());

        service().deleteNotificationChannel2(0, PKG, "messages");
        service().deleteNotificationChannelGroup(0, PKG, "chats");
        assertNull(phone.getNotificationChannel(channelKey));
        assertNull(phone.getNotificationChannelGroup(groupKey));
        assertTrue(service().getNotificationChannels(0, PKG).isEmpty());
        assertNull(service().getNotificationChannelGroup(0, PKG, "chats"));
    }

    /** As the hook's enqueueNotificationWithTag: a host id for the guest's id, the channel prefixed. */
    private Notification post(String pkg, int id, String title) throws Exception {
        int hostId = service().getImportance(pkg, 0, id);
        Notification notification = new Notification.Builder(context, "messages").setContentTitle(title)
                .setGroup("chats").build();
        phone.notify(hostId, service().getNotificationForPackage(0, notification, pkg));
        return notification;
    }

    @Test
    public void guestNotificationIsPostedUnderTheHostAndCancelledWithItsPackage() throws Exception {
        Notification posted = post(PKG, 7, "Hello");
        post("com.example.other", 7, "Other");

        // Same guest id, same host id; the other package's id 7 is another host notification.
        assertEquals(2, phone.getActiveNotifications().length);
        int hostId = service().getImportance(PKG, 0, 7);
        assertEquals(posted, ((org.robolectric.shadows.ShadowNotificationManager) org.robolectric.shadow.api.Shadow
                .extract(phone)).getNotification(hostId));
        assertEquals(AppUtils.buildChannelKey(0, PKG, "messages"), posted.getChannelId());

        // The guest's active notifications come back with its own channel and group.
        List<StatusBarNotification> active = service().getActiveNotifications2(0, PKG);
        assertEquals(1, active.size());
        assertEquals("messages", active.get(0).getNotification().getChannelId());
        assertEquals("chats", active.get(0).getNotification().getGroup());
        assertEquals("Hello", active.get(0).getNotification().extras.getString(Notification.EXTRA_TITLE));

        service().cancelAllNotifications(0, PKG);
        assertEquals(1, phone.getActiveNotifications().length);
        assertEquals("Other", phone.getActiveNotifications()[0].getNotification().extras.getString(Notification.EXTRA_TITLE));
    }
}
