package app.scale.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.bridge.PageEventBridge;

/** Checks already-cached files off the main thread and answers on it. */
public enum CachedFileLoader {
    INSTANCE;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Answers with the file's address when it holds data, else with null. */
    public static final class LoadTask implements Runnable {
        public final CachedFileLoader loader;
        public final Context context;
        public final File file;
        public final boolean isVideo;
        public final PageEventBridge.TitleCallback callback;

        public LoadTask(CachedFileLoader loader, Context context, File file, boolean isVideo, PageEventBridge.TitleCallback callback) {
            this.loader = loader;
            this.context = context;
            this.file = file;
            this.isVideo = isVideo;
            this.callback = callback;
        }

        @Override
        public void run() {
            String path = null;
            if (file.isFile() && file.length() > 0) {
                // A player takes a file URI; other content is read by path.
                path = isVideo ? Uri.fromFile(file).toString() : file.getAbsolutePath();
            }
            loader.handler.post(new DispatchTask(callback, 4, path));
        }
    }
}
