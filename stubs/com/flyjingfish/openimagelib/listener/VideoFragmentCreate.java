// Stand-in for OpenImage's VideoFragmentCreate (library not served): makes the page that plays a video item.
package com.flyjingfish.openimagelib.listener;

import android.view.View;

import com.flyjingfish.openimagelib.BaseImageFragment;

public interface VideoFragmentCreate {

    BaseImageFragment<? extends View> createVideoFragment();
}
