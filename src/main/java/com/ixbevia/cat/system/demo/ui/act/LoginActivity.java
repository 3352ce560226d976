package com.ixbevia.cat.system.demo.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import app.bind.MiscObjectFactory;
import app.installed.AgreementLinkOpener;
import app.bind.ViewObjectFactory;
import app.viewmodel.UserViewModel;

import base.BaseActivity;

import com.ixbevia.cat.system.demo.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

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
        showAgreementLinks();
        getBinding().skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
    }

    // The description names both documents; each name opens its page from the app's assets.
    private void showAgreementLinks() {
        final AgreementLinkOpener opener = new AgreementLinkOpener(this);
        String[][] links = {{getString(R.string.login_link_agreement), "file:///android_asset/user_agreement.html"},
                {getString(R.string.login_link_privacy), "file:///android_asset/privacy_policy.html"}};
        String text = getString(R.string.login_form_desc, links[0][0], links[1][0]);
        SpannableString spannable = new SpannableString(text);
        for (final String[] link : links) {
            int start = text.indexOf(link[0]);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    opener.invoke(view, new Pair<>(link[0], link[1]));
                }
            }, start, start + link[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        getBinding().formDesc.setText(spannable);
        getBinding().formDesc.setMovementMethod(LinkMovementMethod.getInstance());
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
