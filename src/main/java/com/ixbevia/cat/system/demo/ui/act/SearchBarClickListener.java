/*
 * Title-bar image action that opens the search box of PhoneInstalledListActivity. It reverses that
 * screen's onDismiss, which moves the box up with a negative top margin: performAction sets the
 * margin back to 0 inside a delayed transition so the change animates, then focuses the text field
 * and asks for the keyboard.
 */
package com.ixbevia.cat.system.demo.ui.act;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.transition.TransitionManager;

import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class SearchBarClickListener extends TitleBar.ImageAction {
    public final PhoneInstalledListActivity activity;

    public SearchBarClickListener(PhoneInstalledListActivity activity) {
        // The icon resource id is passed to TitleBar.ImageAction.
        super(2131231269);
        this.activity = activity;
    }

    // Slides the search view in and opens the keyboard.
    @Override
    public final void performAction(View view) {
        int state = PhoneInstalledListActivity.DEFAULT_STATE;
        PhoneInstalledListActivity host = activity;
        TransitionManager.beginDelayedTransition(host.getBinding().contentLayout, null);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) host.getBinding().searchView
                .getLayoutParams();
        layoutParams.topMargin = 0;
        host.getBinding().searchView.setLayoutParams(layoutParams);
        host.getBinding().searchView.getEditText().requestFocus();
        View editText = host.getBinding().searchView.getEditText();
        if (editText != null) {
            InputMethodManager systemService = (InputMethodManager) editText.getContext()
                    .getSystemService("input_method");
            if (systemService != null) {
                systemService.showSoftInput(editText, 2);
            }
        }
    }
}
