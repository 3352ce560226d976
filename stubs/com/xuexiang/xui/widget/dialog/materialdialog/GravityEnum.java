// Stand-in for XUI's material dialog GravityEnum (library not served): where the dialog places its text.
package com.xuexiang.xui.widget.dialog.materialdialog;

public enum GravityEnum {
    START,
    CENTER,
    END
}
