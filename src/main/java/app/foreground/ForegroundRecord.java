package app.foreground;

/** A guest service that went foreground: its package and the notification it shows. */
public final class ForegroundRecord {
    public final String packageName;

    public final int notificationId;

    public final int flags;

    public ForegroundRecord(String packageName, int notificationId, int flags) {
        this.packageName = packageName;
        this.notificationId = notificationId;
        this.flags = flags;
    }
}
