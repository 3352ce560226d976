/*
 * Factory the image viewer calls for a video item's page. Each call returns a new
 * VideoPreviewFragment.
 */
package app.file.list;

import android.view.View;

public final class VideoPreviewFactory implements com.flyjingfish.openimagelib.listener.VideoFragmentCreate {
    @Override
    public final com.flyjingfish.openimagelib.BaseImageFragment<? extends View> createVideoFragment() {
        return new VideoPreviewFragment();
    }
}
