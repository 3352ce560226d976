// Stand-in for OpenImage's OnDownloadMediaListener (library not served): told how a media download goes.
package com.flyjingfish.openimagelib.listener;

public interface OnDownloadMediaListener {

    /** The download began; withProgress tells whether progress updates will follow. */
    void onDownloadStart(boolean withProgress);

    void onDownloadSuccess(String path);

    void onDownloadFailed();
}
