package app.task2;

import android.content.Context;

/** One download as the engine runs it: the context that started it and its record. */
public final class DownloadTask {
    public final Context context;
    public final DownloadInfo info;

    public DownloadTask(Context context, DownloadInfo info) {
        this.context = context;
        this.info = info;
    }
}
