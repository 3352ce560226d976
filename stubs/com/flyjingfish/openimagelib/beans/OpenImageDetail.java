// Stand-in for OpenImage's OpenImageDetail (library not served): one item of the previewer with what it shows.
package com.flyjingfish.openimagelib.beans;

public class OpenImageDetail {
    /** The picture or video this item shows. */
    public final OpenImageUrl openImageUrl;

    public OpenImageDetail(OpenImageUrl openImageUrl) {
        this.openImageUrl = openImageUrl;
    }
}
