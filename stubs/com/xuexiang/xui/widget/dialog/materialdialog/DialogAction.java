// Stand-in for the XUI dialog button kinds (com.xuexiang.xui.widget.dialog.materialdialog.DialogAction): the library is not served.
package com.xuexiang.xui.widget.dialog.materialdialog;

/** Which dialog button was pressed. */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
