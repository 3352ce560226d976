// Stand-in for OpenImage's OnItemClickListener (library not served): told when a preview page is tapped.
package com.flyjingfish.openimagelib.listener;

public interface OnItemClickListener {

    void onItemClick();
}
