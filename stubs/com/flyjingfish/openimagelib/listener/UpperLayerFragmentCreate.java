// Stand-in for OpenImage's UpperLayerFragmentCreate (library not served): makes the overlay shown above the pages.
package com.flyjingfish.openimagelib.listener;

import com.flyjingfish.openimagelib.BaseInnerFragment;

public interface UpperLayerFragmentCreate {

    BaseInnerFragment createLayerFragment();
}
