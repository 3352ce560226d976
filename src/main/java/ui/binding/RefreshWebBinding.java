/*
 * Holds a refreshable web page: a SmartRefreshLayout root, a separate refreshLayout reference of
 * the same type, and a NestedScrollWebView, all passed in by the caller. The constructor performs
 * no checks, so the @NonNull marks are annotations only.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telefonica.nestedscrollwebview.NestedScrollWebView;

public final class RefreshWebBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final SmartRefreshLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final NestedScrollWebView webView;

    public RefreshWebBinding(@NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollWebView webView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
