package bitmap;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide state for choosing bitmap configs: hardware bitmaps are held back until the app
 * has drawn its first frame.
 */
public final class BitmapConfigState {

    private static final BitmapConfigState INSTANCE = new BitmapConfigState();

    /** Set once on the main thread after the first frame; never cleared. */
    public final AtomicBoolean frameDrawn = new AtomicBoolean(false);

    private BitmapConfigState() {
    }

    public static BitmapConfigState getInstance() {
        return INSTANCE;
    }
}
