// Stand-in for OpenImage's image-size result (library not served; R8 named it c_2), as app.dispatch2.DispatchTask kind 1 posts it.
package com.flyjingfish.openimagelib.photoview;

import android.content.Context;

/** Run on the main thread: hands an image's size and EXIF rotation to whoever asked for them. */
public final class c_2 implements Runnable {
    /** Told the size ({0, 0} when the image could not be read) and clockwise rotation in degrees. */
    public interface SizeCallback {
        void onSize(Context context, String path, int width, int height, int rotation);
    }

    private final Context context;
    private final SizeCallback callback;
    private final String path;
    private final int[] size;
    private final int rotation;

    public c_2(Context context, SizeCallback callback, String path, int[] size, int rotation) {
        this.context = context;
        this.callback = callback;
        this.path = path;
        this.size = size;
        this.rotation = rotation;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onSize(context, path, size[0], size[1], rotation);
        }
    }
}
