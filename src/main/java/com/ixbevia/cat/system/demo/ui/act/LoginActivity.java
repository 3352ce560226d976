package com.ixbevia.cat.system.demo.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import app.bind.MiscObjectFactory;
import app.bind.ViewObjectFactory;
import app.viewmodel.UserViewModel;

import base.BaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

import prefs.PrefsHolder;

import ui.binding.LoginLayoutBinding;

/**
 * First-run screen: the user agreement and privacy policy. Agreeing records key_has_login,
 * registers the device with the backend in the background and goes on to the lock or the main
 * screen. Closing declines: the app stays at this screen on the next start.
 */
public final class LoginActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;

    public final Lazy bindingLazy;
    public final Lazy viewModelLazy;

    public LoginActivity() {
        bindingLazy = LazyKt.lazy(new MiscObjectFactory(1, this));
        viewModelLazy = LazyKt.lazy(new ViewObjectFactory(2, this));
    }

    public final LoginLayoutBinding getBinding() {
        return (LoginLayoutBinding) bindingLazy.getValue();
    }

    public final UserViewModel getUserViewModel() {
        return (UserViewModel) viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().rootView);
        getBinding().loginButton.setOnClickListener(new View.OnClickListener() {
            public long lastClickTime;

            @Override
            public final void onClick(View view) {
                // Taps within 500 ms of the last accepted one are ignored.
                if (SystemClock.uptimeMillis() - lastClickTime > 500L) {
                    lastClickTime = SystemClock.uptimeMillis();
                    agree();
                }
            }
        });
        getBinding().skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
    }

    // Same routing as the splash screen once the agreement is recorded.
    private void agree() {
        PrefsHolder.store.putBoolean("key_has_login", true);
        getUserViewModel().registerIfNeeded(getApplicationContext());
        if (PrefsHolder.getPassword().length() > 0) {
            Intent intent = new Intent(this, CalcActivity.class);
            intent.putExtra("action_check_password", true);
            intent.putExtra("action_go_to_main_act", true);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
