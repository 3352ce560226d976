package app.file.list;

import android.view.View;

/**
 * Returns a new VideoPreviewFragment on every call; none is reused.
 */
public final class VideoPreviewFactory implements N5.k_2 {
    @Override
    public final com.flyjingfish.openimagelib.BaseImageFragment<? extends View> a() {
        return new VideoPreviewFragment();
    }
}
