// Stand-in for XUI's guide-view focus shape (com.xuexiang.xui.widget.guidview), not served from a registry.
package com.xuexiang.xui.widget.guidview;

/** Outline of the hole the guide cuts around its focus view. */
public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
