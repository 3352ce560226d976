package com.ixbevia.cat.system.demo.ui.act.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.bind.ScreenViewFactory;
import app.bind.ViewObjectFactory;
import app.installed.BindingFactory;

import base.BaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

import ui.binding.RefreshWebBinding;

/**
 * Shows a web page (extra key_web_view_url) under the title key_web_view_title, e.g. the user
 * agreement. Pulling down reloads; Back goes back in the page history first.
 */
public final class WebViewActivity extends BaseActivity {
    /** The page shown when the screen is opened without an address. */
    public static final String ERROR_PAGE = "file:///android_asset/web_error.html";

    public static final int DEFAULT_FLAG = 0;
    public static final int REQUEST_CODE = 0;

    public final Lazy bindingLazy;
    public final Lazy urlLazy;
    public final Lazy titleLazy;

    public WebViewActivity() {
        bindingLazy = LazyKt.lazy(new ViewObjectFactory(11, this));
        urlLazy = LazyKt.lazy(new BindingFactory(4, this));
        titleLazy = LazyKt.lazy(new ScreenViewFactory(9, this));
    }

    public final RefreshWebBinding getBinding() {
        return (RefreshWebBinding) bindingLazy.getValue();
    }

    @Override
    public final String getTitleText() {
        return (String) titleLazy.getValue();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().rootView);
        WebSettings settings = getBinding().webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                getBinding().refreshLayout.finishRefresh();
            }
        });
        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> getBinding().webView.reload());
        String url = (String) urlLazy.getValue();
        getBinding().webView.loadUrl(url != null && !url.isEmpty() ? url : ERROR_PAGE);
    }

    @Override
    public final void onBackPressed() {
        if (getBinding().webView.canGoBack()) {
            getBinding().webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        getBinding().webView.destroy();
        super.onDestroy();
    }
}
