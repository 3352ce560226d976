// Stand-in for the XUI scroll view that makes room for the soft keyboard (com.xuexiang.xui.widget.XUIKeyboardScrollView): the library is not served.
package com.xuexiang.xui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A plain ScrollView; its callers only scroll it. */
public class XUIKeyboardScrollView extends ScrollView {
    public XUIKeyboardScrollView(Context context) {
        super(context);
    }

    public XUIKeyboardScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
