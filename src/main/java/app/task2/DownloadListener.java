package app.task2;

/**
 * Told when a download starts or ends. It declares no callbacks yet; DownloadListenerAdapter implements it together
 * with the other download listeners.
 */
public interface DownloadListener {
}
