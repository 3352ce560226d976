package notification.channel;

import app.util.AppUtils;

import java.util.Objects;

/**
 * Identifies a guest app's channel group by (virtual user, package, the app's own id); key is the id the
 * host NotificationManager knows it by.
 */
public final class ChannelGroupKey {
    public final int userId;
    public final String packageName;
    public final String id;
    public final String key;

    public ChannelGroupKey(int userId, String packageName, String id) {
        this.userId = userId;
        this.packageName = packageName;
        this.id = id;
        this.key = AppUtils.buildGroupKey(userId, packageName, id);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelGroupKey)) {
            return false;
        }
        ChannelGroupKey that = (ChannelGroupKey) other;
        return userId == that.userId && Objects.equals(packageName, that.packageName) && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, packageName, id);
    }
}
