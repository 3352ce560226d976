// Stand-in for OpenImage's OpenImageUrl (library not served): an item the image/video previewer can show.
package com.flyjingfish.openimagelib.beans;

import com.flyjingfish.openimagelib.enums.MediaType;

public interface OpenImageUrl {
    /** Whether the previewer shows this item as a picture or a video. */
    MediaType getType();

    String getImageUrl();

    String getVideoUrl();
}
