package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.ixbevia.cat.system.demo.ui.act.LoginActivity;
import com.ixbevia.cat.system.demo.ui.act.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The agreement screen's links open their pages from the app's assets, which reload when pulled; a page without an address shows the error page. */
@RunWith(RobolectricTestRunner.class)
public final class WebPageTest {
    @Test
    public void agreementLinkOpensItsPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Spanned text = (Spanned) login.getBinding().formDesc.getText();
        int at = text.toString().indexOf(login.getString(R.string.login_link_agreement));
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
        spans[0].onClick(login.getBinding().formDesc);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("User Agreement", page.getTitle().toString());
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(page.getBinding().webView).getLastLoadedUrl());
        // Pulled down, the page loads again.
        android.view.View layout = page.getBinding().refreshLayout;
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 50; y <= 1200; y += 50) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1300, android.view.MotionEvent.ACTION_UP, 100, 1200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1, shadowOf(page.getBinding().webView).getReloadInvocations());
    }

    @Test
    public void pageWithoutAnAddressShowsTheErrorPage() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertEquals(WebViewActivity.ERROR_PAGE, shadowOf(page.getBinding().webView).getLastLoadedUrl());
    }
}
