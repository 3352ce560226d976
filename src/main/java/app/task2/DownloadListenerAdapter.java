/*
 * Implements the download, progress and status listener interfaces without adding members of its
 * own.
 */
package app.task2;

public class DownloadListenerAdapter implements DownloadListener, ProgressListener, StatusListener {

}
