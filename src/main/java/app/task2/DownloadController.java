package app.task2;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

/** Running downloads by url, so a notification's cancel action can stop its download. */
public final class DownloadController {

    private static volatile DownloadController instance;

    private final ConcurrentHashMap<String, Future<?>> running = new ConcurrentHashMap<>();

    private DownloadController() {
    }

    public static DownloadController getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadController.class) {
                if (instance == null) {
                    instance = new DownloadController();
                }
            }
        }
        return instance;
    }

    /** Records the task downloading url until it is cancelled or unregistered. */
    public void register(String url, Future<?> task) {
        running.put(url, task);
    }

    public void unregister(String url) {
        running.remove(url);
    }

    /** Interrupts the download of url; unknown urls are ignored. */
    public void cancel(String url) {
        Future<?> task = running.remove(url);
        if (task != null) {
            task.cancel(true);
        }
    }
}
