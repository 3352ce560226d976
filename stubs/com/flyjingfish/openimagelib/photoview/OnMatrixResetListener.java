// Stand-in for an OpenImage PhotoView listener (library not served): asked to set the picture's matrix again after the picture changed.
package com.flyjingfish.openimagelib.photoview;

public interface OnMatrixResetListener {
    void onMatrixReset();
}
