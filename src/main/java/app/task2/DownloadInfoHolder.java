/*
 * Mutable holder for a single download info reference. Its field is typed as DownloadInfo rather
 * than T.
 */
package app.task2;

public final class DownloadInfoHolder<T extends DownloadInfo> {

    public DownloadInfo info;
}
