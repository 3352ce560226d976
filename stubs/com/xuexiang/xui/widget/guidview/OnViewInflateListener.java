// Stand-in for XUI's guide-view inflate listener (com.xuexiang.xui.widget.guidview), not served from a registry.
package com.xuexiang.xui.widget.guidview;

import android.view.View;

/** Told when a guide's custom layout has been inflated, to fill or wire it. */
public interface OnViewInflateListener {
    void onViewInflated(View view);
}
