package app.task2;

import app.ipc.LooperHandler;

import android.os.Looper;

public class ProgressTask {
    public static final LooperHandler mainHandler;

    // The base version always fails with a NullPointerException
    public void publishProgress(Integer... values) {
        throw null;
    }

    static {
        // Anything posted through mainHandler runs on the main thread's looper.
        mainHandler = new LooperHandler(Looper.getMainLooper());
    }

}
