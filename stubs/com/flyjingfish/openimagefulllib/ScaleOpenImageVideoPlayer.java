// Stand-in for OpenImage's ScaleOpenImageVideoPlayer (library not served): a cover video player whose video can be zoomed.
package com.flyjingfish.openimagefulllib;

import android.content.Context;
import android.util.AttributeSet;

/** The zoom lives in the ScaleRelativeLayout around the video; the cover's attacher follows it. */
public class ScaleOpenImageVideoPlayer extends OpenImageCoverVideoPlayer {
    public ScaleOpenImageVideoPlayer(Context context) {
        this(context, null);
    }

    public ScaleOpenImageVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
