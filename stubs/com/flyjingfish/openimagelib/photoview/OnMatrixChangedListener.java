// Stand-in for OpenImage's PhotoView OnMatrixChangedListener (library not served): told when the shown picture moves or zooms.
package com.flyjingfish.openimagelib.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    /** rect is where the picture now lies, in view coordinates. */
    void onMatrixChanged(RectF rect);
}
