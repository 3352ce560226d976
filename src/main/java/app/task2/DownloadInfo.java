package app.task2;

/**
 * A download record as the notification side sees it: the shared fields plus its
 * notification's icon.
 */
public final class DownloadInfo extends DownloadInfoBase {
    /** Small icon of the download's notification. */
    public int icon;
}
