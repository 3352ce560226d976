package app.task2;

/**
 * Told when a download's progress changes. It declares no callbacks yet; DownloadListenerAdapter implements it together
 * with the other download listeners.
 */
public interface ProgressListener {
}
