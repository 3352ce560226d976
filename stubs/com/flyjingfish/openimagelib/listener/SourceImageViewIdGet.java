// Stand-in for OpenImage's SourceImageViewIdGet (library not served): names the image view a preview opens from.
package com.flyjingfish.openimagelib.listener;

public interface SourceImageViewIdGet {

    /** The id of the image view inside a list row that the enter transition starts from. */
    int count();
}
