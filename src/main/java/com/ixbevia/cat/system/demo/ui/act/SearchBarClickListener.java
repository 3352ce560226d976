package com.ixbevia.cat.system.demo.ui.act;

import F8.c_2;

import N2.j_2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.HashMap;

/**
 * Title bar action that opens the search view.
 */
public final class SearchBarClickListener extends TitleBar.b_2 {
    public final PhoneInstalledListActivity activity;

    public SearchBarClickListener(PhoneInstalledListActivity activity) {
        this.activity = activity;
        a = 2131231269;
    }

    // Slides the search view in and opens the keyboard.
    @Override
    public final void b() {
        int state = PhoneInstalledListActivity.DEFAULT_STATE;
        PhoneInstalledListActivity host = activity;
        j_2.a(host.getBinding().contentLayout, null);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) host.getBinding().searchView
                .getLayoutParams();
        // A top margin of 0 brings the search view into place. onDismiss restores a negative
        // margin and compares against it to decide whether it is already hidden.
        layoutParams.topMargin = 0;
        host.getBinding().searchView.setLayoutParams(layoutParams);
        // Focus comes before showSoftInput, which acts only on a focused view.
        host.getBinding().searchView.getEditText().requestFocus();
        View editText = host.getBinding().searchView.getEditText();
        HashMap<c_2.a_2, c_2> keyboards = c_2.d;
        if (editText != null) {
            InputMethodManager systemService = (InputMethodManager) editText.getContext()
                    .getSystemService("input_method");
            if (systemService != null) {
                systemService.showSoftInput(editText, 2);
            }
        }
    }
}
