package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.ixbevia.cat.system.demo.ui.act.CalcActivity;
import com.ixbevia.cat.system.demo.ui.act.LoginActivity;
import com.ixbevia.cat.system.demo.ui.act.MainActivity;
import com.ixbevia.cat.system.demo.ui.act.SplashActivity;
import com.ixbevia.cat.system.demo.ui.act.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import prefs.PrefsHolder;

/** The program's start: splash, the first-run agreement, and the calculator lock. */
@RunWith(RobolectricTestRunner.class)
public final class StartTest {
    private static Intent afterSplash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class, Screens.screenOf(context, launch));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The progress number counted up to the end of the animation before the splash handed over.
        assertEquals("100", splash.getBinding().statusText.getText().toString());
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheAgreementAndAcceptingIsKept() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), App.instance);
        Intent next = afterSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(Screens.texts(login).contains(login.getString(R.string.login_agree)));
        login.getBinding().loginButton.performClick();
        assertTrue(PrefsHolder.store.getBoolean("key_has_login", false));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // The second start skips the agreement.
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Spanned text = (Spanned) login.getBinding().formDesc.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(login.getBinding().formDesc);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/privacy_policy.html", page.getStringExtra("key_web_view_url"));
        // The page title drops the brackets around the document's name.
        assertEquals("Privacy Policy", page.getStringExtra("key_web_view_title"));
    }

    @Test
    public void closingTheAgreementKeepsItForTheNextStart() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().skipButton.performClick();
        assertTrue(login.isFinishing());
        assertFalse(PrefsHolder.store.getBoolean("key_has_login", false));
        assertEquals(LoginActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void withAPasswordTheStartOpensTheCalculatorLock() throws Exception {
        PrefsHolder.store.putBoolean("key_has_login", true);
        PrefsHolder.store.putString("setting_password", "1234");
        Intent next = afterSplash();
        assertEquals(CalcActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("action_check_password", false));
        assertTrue(next.getBooleanExtra("action_go_to_main_act", false));
        CalcActivity calc = Robolectric.buildActivity(CalcActivity.class, next).setup().get();
        assertTrue(Screens.texts(calc).contains("="));
    }
}
