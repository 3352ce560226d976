// Stand-in for OpenImage's OnSelectMediaListener (library not served): told which item the previewer now shows.
package com.flyjingfish.openimagelib.listener;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

import java.util.ArrayList;

public interface OnSelectMediaListener {

    /** items is the previewer's whole list; item sits at position in it. */
    void onSelect(ArrayList items, OpenImageUrl item, int position);
}
