// Stand-in for OpenImage's stock video page (library not served): a preview page that plays its item in a cover player.
package com.flyjingfish.openimagefulllib;

import com.flyjingfish.openimagelib.BaseImageFragment;
import com.flyjingfish.openimagelib.photoview.PhotoView;

public abstract class VideoPlayerFragment extends BaseImageFragment<PhotoView> {
    /** The player of this page, set when its view is made. */
    public OpenImageCoverVideoPlayer videoPlayer;
}
