/*
 * Keeps per-user, per-package records of notification channels, channel groups and notification
 * ids so that several guest packages can share the host's single system NotificationManager.
 * Channel and group ids are rewritten into keys that carry the user and package before they reach
 * the system. Active notifications read back from the system are filtered by those keys and given
 * back their plain ids. channelMap, groupMap and notificationIds are each guarded by synchronizing
 * on the map itself. The system manager is fetched lazily from AppContextHolder.context on first
 * use.
 */
package app.notification;

import app.context.AppContextHolder;
import app.hiddenapi.NotificationChannelGroupRefs;
import app.hiddenapi.NotificationChannelRefs;
import app.hiddenapi.NotificationRefs;
import app.ipc3.INotificationManager;
import app.util.AppUtils;
import app.view.ViewHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.service.notification.StatusBarNotification;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import notification.channel.ChannelGroupKey;
import notification.channel.ChannelKey;

public final class NotificationManagerService extends INotificationManager.Stub {

    /**
     * One shared instance, built on the first getValue(); callers that go through this supplier
     * all see the same maps and id counter.
     */
    public static final Lazy managerSupplier = LazyKt.lazy(NotificationManagerService::new);

    /**
     * Next host notification id to hand out; it is only read and incremented inside getImportance
     * while holding notificationIds, so ids start at 0 and rise by one for each new key.
     */
    public int nextId;
    /**
     * ChannelKey to the channel object as the caller passed it, with its plain id and group
     * restored after creation; insertion order is kept, so listings come back in creation order.
     */
    public final LinkedHashMap channelMap;
    /**
     * ChannelGroupKey to the group object, with its plain id restored after creation; kept in
     * insertion order like channelMap.
     */
    public final LinkedHashMap groupMap;
    /**
     * Maps "<v_notify_id>|user|package|id" strings to the host ids taken from nextId.
     */
    public final LinkedHashMap notificationIds;
    public final Lazy systemManagerSupplier;

    public NotificationManagerService() {
        // Registers this object as the local implementation for that descriptor, so an in-process
        // asInterface lookup on the same descriptor can return it directly.
        this.attachInterface(this, "com.ixbevia.cat.vsystem.core.system.app.VINotificationManager");
        this.channelMap = new LinkedHashMap();
        this.groupMap = new LinkedHashMap();
        this.notificationIds = new LinkedHashMap();
        // Resolved on the first getNotificationManager() call, so AppContextHolder.context has to
        // be set by then.
        this.systemManagerSupplier = LazyKt.lazy(() -> AppContextHolder.context.getSystemService(NotificationManager.class));
    }

    @Override
    public ArrayList getNotificationChannelGroups(int userId, String packageName) {
        // Linear scan over every group; an empty list, not null, comes back when nothing matches.
        synchronized (this.groupMap) {
            LinkedHashMap groupMap = this.groupMap;
            ArrayList result = new ArrayList();
            for (
                    Iterator iterator = groupMap.entrySet().iterator();
                    iterator.hasNext();
            ) {
                var entry = (Map.Entry) iterator.next();
                // The package match is null-safe, so a null packageName matches only entries
                // stored with a null package.
                if (
                        ((ChannelGroupKey) entry.getKey()).userId == userId
                                &&
                                ViewHelper.equalsNullSafe(
                                        ((ChannelGroupKey) entry.getKey()).packageName,
                                        packageName
                                )
                ) {
                    result.add(entry.getValue());
                }
            }
            return result;
        }
    }

    @Override
    public void createNotificationChannel2(
            int userId,
            NotificationChannel channel,
            String packageName
    ) {
        try {
            // The channel is changed in place under the lock: its id and group are swapped to host
            // keys, it is stored and registered with the system, then the plain values are written
            // back. Because the stored object is the same one, the map ends up holding the channel
            // with its plain id and group.
            synchronized (this.channelMap) {
                // Get real id
                String realChannelId = channel.getId();
                // Generate virtual channel id
                ChannelKey key = new ChannelKey(
                        userId,
                        packageName,
                        channel.getId()
                );
                ((Field) NotificationChannelRefs.idField.getValue()).set(channel, key.key);
                // Generate virtual group id
                String originalGroup = (String) ((Field) NotificationChannelRefs.groupField.getValue()).get(channel);
                // Only a non-null group is rewritten and later restored; a channel without a group
                // reaches the system with none.
                if (originalGroup != null) {
                    String realGroupKey = AppUtils.buildGroupKey(
                            userId,
                            packageName,
                            originalGroup
                    );
                    ((Field) NotificationChannelRefs.groupField.getValue()).set(channel, realGroupKey);
                }
                // Store channel info
                this.channelMap.put(key, channel);
                // Create help channel
                getNotificationManager()
                        .createNotificationChannel(channel);

                // Recover real id and group
                ((Field) NotificationChannelRefs.idField.getValue()).set(channel, realChannelId);
                if (originalGroup != null) {
                    ((Field) NotificationChannelRefs.groupField.getValue()).set(channel, originalGroup);
                }
            }
        } catch (Throwable error) {
            // Reflection failures such as IllegalAccessException leave this method as they are,
            // without a wrapper.
            throw sneakyThrow(error);
        }
    }

    @Override
    public void cancelAllNotifications(int userId, String packageName) {
        synchronized (this.notificationIds) {
            for (Map.Entry entry : (Set<Map.Entry>) this.notificationIds.entrySet()) {
                String key = (String) entry.getKey();
                int value = ((Number) entry.getValue()).intValue();
                // The trailing separator in the prefix stops a package from matching another
                // package whose name merely starts with the same text. Entries stay in
                // notificationIds, so a later getImportance with the same key gets the same host
                // id again.
                if (key.startsWith("<v_notify_id>|" + userId + "|" + packageName + "|")) {
                    getNotificationManager().cancel(value);
                }
            }
        }
    }

    @Override
    public NotificationChannel getNotificationChannel(
            int userId,
            String packageName,
            String channelId
    ) {
        synchronized (this.channelMap) {
            ChannelKey key = new ChannelKey(
                    userId,
                    channelId,
                    packageName
            );
            // Direct lookup; null comes back when no channel was stored under this key.
            return (NotificationChannel) this.channelMap.get(key);
        }
    }

    @Override
    public void deleteNotificationChannelGroup(int userId, String packageName, String channelId) {
        // Removes at most the first matching group: break ends the scan right after the removal.
        synchronized (this.groupMap) {
            for (
                    Iterator iterator = this.groupMap.entrySet().iterator();
                    iterator.hasNext();
            ) {
                var entry = (Map.Entry) iterator.next();
                if (
                        ((ChannelGroupKey) entry.getKey()).userId == userId
                                &&
                                ViewHelper.equalsNullSafe(
                                        ((ChannelGroupKey) entry.getKey()).packageName,
                                        packageName
                                )
                                && ViewHelper.equalsNullSafe(((ChannelGroupKey) entry.getKey()).id, channelId)
                ) {
                    iterator.remove();
                    // The host copy goes too, under the prefixed id it was created with.
                    getNotificationManager().deleteNotificationChannelGroup(((ChannelGroupKey) entry.getKey()).key);
                    break;
                }
            }
        }
    }

    @Override
    public void deleteNotificationChannel2(int userId, String packageName, String channelId) {
        ChannelKey key = new ChannelKey(
                userId,
                packageName,
                channelId
        );
        // Drops the map entry and deletes the host channel under key.key, the same id
        // createNotificationChannel2 sent to the system; the system delete is issued even when no
        // entry was stored.
        synchronized (this.channelMap) {
            this.channelMap.remove(key);

            getNotificationManager()
                    .deleteNotificationChannel(key.key);
        }
    }

    @Override
    public NotificationChannelGroup getNotificationChannelGroup(
            int userId,
            String packageName,
            String channelId
    ) {
        synchronized (this.groupMap) {
            ChannelGroupKey key = new ChannelGroupKey(
                    userId,
                    packageName,
                    channelId
            );
            // Direct lookup; null comes back when no group was stored under this key.
            return (NotificationChannelGroup) this.groupMap.get(key);
        }
    }

    @Override
    public ArrayList getActiveNotifications2(int userId, String packageName) {
        try {
            // Reads every notification the host currently shows and keeps only those whose channel
            // id is a channel key for this user and package; entries with no Notification or with
            // a plain channel id are skipped.
            ArrayList activeNotifications = new ArrayList();
            for (
                    StatusBarNotification notify
                    : getNotificationManager().getActiveNotifications()
            ) {
                Notification notification = notify.getNotification();
                if (notification == null)
                    continue;
                String channelId = notification.getChannelId();
                if (channelId == null || !AppUtils.isChannelKey(channelId))
                    continue;
                // Virtual id: prefix|userId|packageName|originalId
                List split = StringsKt.split(channelId, new String[]{"|"}, false, 0);
                int u = Integer.parseInt((String) split.get(1));
                String pkg = (String) split.get(2);
                // For a channel id <prefix>|0|com.example|news|alerts, split gives "0" at index 1
                // and com.example at index 2. Taking everything after the first com.example plus
                // one separator character yields news|alerts, so original ids that contain the
                // separator come back whole.
                String originChannelId = channelId.substring(channelId.indexOf(pkg) + pkg.length() + 1);
                AppUtils.buildChannelKey(u, pkg, originChannelId);
                // Matching notifications are returned with their channel id field set back to the
                // original id, which edits the Notification objects from the system's list in
                // place.
                if (u == userId && pkg.equals(packageName)) {
                    activeNotifications.add(notify);
                    ((Field) NotificationRefs.channelIdField.getValue()).set(notification, originChannelId);

                    String group = notification.getGroup();
                    // The group is only rewritten when it is a group key, and it is split the same
                    // way as the channel id.
                    if (group != null && AppUtils.isGroupKey(group)) {
                        List ndx = StringsKt.split(group, new String[]{"|"}, false, 0);
                        int n = Integer.parseInt((String) ndx.get(1));
                        String pkg2 = (String) ndx.get(2);
                        String originGroupId = group.substring(group.indexOf(pkg2) + pkg2.length() + 1);
                        AppUtils.buildGroupKey(n, pkg2, originGroupId);
                        ((Field) NotificationRefs.groupKeyField.getValue()).set(notification, originGroupId);
                    }
                }
            }
            return activeNotifications;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public void createNotificationChannelGroup2(
            int userId,
            String packageName,
            NotificationChannelGroup channel
    ) {
        try {
            // Same swap pattern as createNotificationChannel2: id set to the host key, stored,
            // registered with the system, then the plain id restored on the stored object.
            synchronized (this.groupMap) {
                // Get real id
                String realChannelId = channel.getId();
                // Generate virtual group id
                ChannelGroupKey key = new ChannelGroupKey(
                        userId,
                        packageName,
                        channel.getId()
                );
                ((Field) NotificationChannelGroupRefs.idField.getValue()).set(channel, key.key);

                // Store group info
                this.groupMap.put(key, channel);
                // Create help group
                getNotificationManager()
                        .createNotificationChannelGroup(channel);

                // Recover real id
                ((Field) NotificationChannelGroupRefs.idField.getValue()).set(channel, realChannelId);
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public ArrayList getNotificationChannels(int userId, String packageName) {
        // Linear scan over every channel, with the same null-safe package match as
        // getNotificationChannelGroups; an empty list comes back when nothing matches.
        synchronized (this.channelMap) {
            LinkedHashMap channelMap = this.channelMap;
            ArrayList result = new ArrayList();
            for (
                    Iterator iterator = channelMap.entrySet().iterator();
                    iterator.hasNext();
            ) {
                var entry = (Map.Entry) iterator.next();
                if (
                        ((ChannelKey) entry.getKey()).userId == userId
                                &&
                                ViewHelper.equalsNullSafe(
                                        ((ChannelKey) entry.getKey()).packageName,
                                        packageName
                                )
                ) {
                    result.add(entry.getValue());
                }
            }
            return result;
        }
    }

    public NotificationManager getNotificationManager() {
        return (NotificationManager) systemManagerSupplier.getValue();
    }

    @Override
    public int getImportance(
            String packageName,
            int userId,
            int id
    ) {
        // Hands out a stable host notification id for each user, package and caller id: the first
        // call for a key stores nextId and increments it, and later calls return the stored value.
        // Example: ids 7 then 9 for user 0 and com.example get 0 and 1, and asking for 7 again
        // returns 0.
        String processName = "<v_notify_id>|" + userId + "|" + packageName + "|" + id;
        synchronized (this.notificationIds) {
            Integer targetId = (Integer) this.notificationIds.get(processName);
            if (targetId == null) {
                this.notificationIds.put(
                        processName,
                        targetId = nextId++
                );
            }
            return targetId;
        }
    }

    @Override
    public Notification getNotificationForPackage(
            int userId,
            Notification original,
            String packageName
    ) {
        try {
            // Rewrites the notification's channel id, and its group if it has one, to host keys in
            // place and returns the same object; getActiveNotifications2 turns these keys back
            // into plain ids.
            String s = AppUtils.buildChannelKey(
                    userId,
                    packageName,
                    original.getChannelId()
            );
            ((Field) NotificationRefs.channelIdField.getValue()).set(original, s);
            if (original.getGroup() != null) {
                String keyGroup = AppUtils.buildGroupKey(
                        userId,
                        packageName,
                        original.getGroup()
                );
                ((Field) NotificationRefs.groupKeyField.getValue()).set(original, keyGroup);
            }
            return original;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked reflection errors without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
        // The declared RuntimeException is never produced; it lets call sites write throw
        // sneakyThrow(e) so the compiler treats that branch as ending.
        throw (T) error;
    }
}
