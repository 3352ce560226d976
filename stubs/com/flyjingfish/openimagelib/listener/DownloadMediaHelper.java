// Stand-in for OpenImage's DownloadMediaHelper (library not served): fetches the original file of a previewed item.
package com.flyjingfish.openimagelib.listener;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public interface DownloadMediaHelper {

    void download(FragmentActivity activity, LifecycleOwner owner, OpenImageUrl item, OnDownloadMediaListener listener);
}
