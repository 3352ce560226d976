package notification.channel;

import app.util.AppUtils;

import java.util.Objects;

/**
 * Identifies a guest app's channel by (virtual user, package, the app's own id); key is the id the
 * host NotificationManager knows it by.
 */
public final class ChannelKey {
    public final int userId;
    public final String packageName;
    public final String id;
    public final String key;

    public ChannelKey(int userId, String packageName, String id) {
        this.userId = userId;
        this.packageName = packageName;
        this.id = id;
        this.key = AppUtils.buildChannelKey(userId, packageName, id);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelKey)) {
            return false;
        }
        ChannelKey that = (ChannelKey) other;
        return userId == that.userId && Objects.equals(packageName, that.packageName) && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, packageName, id);
    }
}
