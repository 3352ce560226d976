// Stand-in for the XUI verification-code field (com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText): the library is not served.
// Its two helpers keep the compiled names e() and d(Context) the app's caller uses.
package com.xuexiang.xui.widget.edittext.verify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** A code entry field that can take the focus and bring up the keyboard for itself. */
public class VerifyCodeEditText extends EditText {
    public VerifyCodeEditText(Context context) {
        super(context);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the input focus, also from touch mode. */
    public void e() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    /** Shows the soft keyboard for this field. */
    public void d(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
