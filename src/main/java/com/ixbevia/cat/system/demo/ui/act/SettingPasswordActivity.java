/*
 * Lets the user set or clear an app password from a screen with two sections: a keypad section
 * with an action button and a clear button, and an input section with a code field. onCreate reads
 * the stored password and passes it to updatePasswordState, which labels the buttons for the set
 * or not-set case and wires their listeners. ClearPasswordCallback calls it again with an empty
 * string after clearing. The action button swaps to the input section and posts a delayed task,
 * which onDestroy removes. Back from the input section restores the keypad and resets the entry
 * state.
 */
package com.ixbevia.cat.system.demo.ui.act;

import app.bind.ScreenViewFactory;

import app.installed.ActivityClickListener;
import app.installed.MultiCallback;
import app.installed.BindingFactory;

import ui.binding.PasswordBinding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import kotlin.Lazy;
import kotlin.LazyKt;

import prefs.PrefsHolder;

/**
 * 密码设置页面。
 */
public final class SettingPasswordActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Set back to false, and enteredPassword emptied, whenever back leaves the input section, so
     * the next entry starts unconfirmed and empty.
     */
    public boolean confirming;
    /**
     * Bound to the main looper, so the delayed task runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kotlin lazy: the binding is created on the first getBinding call, and later calls return the
     * same instance.
     */
    public final Lazy bindingHolder;
    public String pendingPassword;
    public String enteredPassword;
    public final ScreenViewFactory delayedTask;
    // Posted when the input section opens and removed in onDestroy: the same object both times.
    public final Runnable delayedRunnable;

    public SettingPasswordActivity() {
        BindingFactory bindingFactory = new BindingFactory(0, this);
        bindingHolder = LazyKt.lazy(bindingFactory);
        pendingPassword = "";
        enteredPassword = "";
        delayedTask = new ScreenViewFactory(3, this);
        delayedRunnable = () -> delayedTask.invoke();
    }

    public final PasswordBinding getBinding() {
        return (PasswordBinding) bindingHolder.getValue();
    }

    /**
     * Called from onCreate with the stored password and from ClearPasswordCallback with an empty
     * string. An empty string means no password is set, so the clear button is hidden (GONE);
     * otherwise it is shown and opens a confirm dialog. Listeners are set again on each call and
     * replace those from the previous call.
     */
    public final void updatePasswordState(String password) {
        getBinding().titleBar.setLeftClickListener(new ActivityClickListener(1, this));
        if (password.length() == 0) {
            ((TextView) getBinding().keypadSection.titleText).setText(2131952168);
            ((Button) getBinding().keypadSection.actionButton).setText(2131952169);
            ((Button) getBinding().keypadSection.clearButton).setVisibility(8);
        } else {
            ((TextView) getBinding().keypadSection.titleText).setText(2131952170);
            ((Button) getBinding().keypadSection.actionButton).setText(2131952170);
            ((Button) getBinding().keypadSection.clearButton).setVisibility(0);
            ((Button) getBinding().keypadSection.clearButton).setOnClickListener(new View.OnClickListener() {
                public long lastClickTime;

                @Override
                public final void onClick(View view) {
                    // Double-tap guard: a click within 500 ms of the last accepted one is dropped.
                    // For example, after a click accepted at uptime 10000, a click at 10400 is
                    // ignored (400 <= 500) and one at 10600 goes through. lastClickTime starts at
                    // 0, so the first click passes once uptime is past 500 ms.
                    if (SystemClock.uptimeMillis() - this.lastClickTime <= 500L) {
                        return;
                    }
                    this.lastClickTime = SystemClock.uptimeMillis();
                    SettingPasswordActivity activity = SettingPasswordActivity.this;
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                    builder.title(2131952203);
                    builder.content(2131951780);
                    builder.positiveText(2131951781);
                    builder.negativeText(2131951779);
                    // Only the positive button clears the password; no callback is set for the
                    // negative one.
                    builder.onPositive(new ClearPasswordCallback(activity));
                    builder.show();
                }
            });
        }
        ((Button) getBinding().keypadSection.actionButton).setOnClickListener(new View.OnClickListener() {
            public long lastClickTime;

            @Override
            public final void onClick(View view) {
                // Same 500 ms guard as the clear button, with its own lastClickTime.
                if (SystemClock.uptimeMillis() - this.lastClickTime <= 500L) {
                    return;
                }
                this.lastClickTime = SystemClock.uptimeMillis();
                SettingPasswordActivity activity = SettingPasswordActivity.this;
                ((LinearLayout) activity.getBinding().keypadSection.root).setVisibility(8);
                activity.getBinding().inputSection.rootView.setVisibility(0);
                // Runs the delayed task once the input section is shown
                activity.mainHandler.postDelayed(activity.delayedRunnable, 500L);
            }
        });
        getBinding().inputSection.codeInput.setTextChangeListener(new MultiCallback(0, this));
    }

    @Override
    public final void onBackPressed() {
        // Visibility 0 is VISIBLE. On the keypad screen, back behaves normally; otherwise back
        // returns from the input section to the keypad.
        if (((LinearLayout) getBinding().keypadSection.root).getVisibility() == 0) {
            super.onBackPressed();
            return;
        }
        // The keyboard is hidden first, using the code field's window token. Then the sections are
        // swapped back and the input, the hint and the entry state are reset.
        View view = getBinding().inputSection.codeInput;
        ((InputMethodManager) view.getContext().getSystemService("input_method"))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
        ((LinearLayout) getBinding().keypadSection.root).setVisibility(0);
        getBinding().inputSection.rootView.setVisibility(8);
        getBinding().inputSection.codeInput.setText("");
        getBinding().inputSection.hint.setText(2131951947);
        this.confirming = false;
        this.enteredPassword = "";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().root);
        updatePasswordState(PrefsHolder.getPassword());
    }

    @Override
    public final void onDestroy() {
        // Removes any pending post of delayedRunnable, so the delayed task does not run on a
        // destroyed activity.
        this.mainHandler.removeCallbacks(this.delayedRunnable);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // Hides the soft keyboard when the screen pauses, using the focused view's window
            // token or, with no focus, the decor view's. Any exception is swallowed, so an error
            // here does not propagate out of onPause.
            getWindow().setSoftInputMode(2);
            if (getWindow().getCurrentFocus() != null) {
                ((InputMethodManager) getSystemService("input_method"))
                        .hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            } else {
                ((InputMethodManager) getSystemService("input_method"))
                        .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception unused) {
        }
    }
}
