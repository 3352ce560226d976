// Stand-in for the nested-scrolling web view (com.telefonica.nestedscrollwebview.NestedScrollWebView): the library is not served.
package com.telefonica.nestedscrollwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view that takes part in nested scrolling, so a refresh or collapsing parent can react to
 * its scrolls.
 */
public class NestedScrollWebView extends WebView {

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
