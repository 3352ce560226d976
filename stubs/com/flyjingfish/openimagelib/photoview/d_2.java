// Stand-in for OpenImage's image-size loader (library not served; R8 named it d_2), as app.dispatch2.DispatchTask kind 1 uses it.
package com.flyjingfish.openimagelib.photoview;

import android.os.Handler;
import android.os.Looper;

/** Reads an image's size off the main thread; b posts the result back to the main thread. */
public final class d_2 {
    public final Handler b = new Handler(Looper.getMainLooper());
}
