// Stand-in for the XUI status layout (com.xuexiang.xui.widget.statelayout.MultipleStatusView): the library is not served.
package com.xuexiang.xui.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows either its content (the children from XML) or one of the empty, error, loading and
 * no-network views. The status views come from the layouts named by the msv_* attributes, or a
 * plain text/progress view when none is named.
 */
public class MultipleStatusView extends RelativeLayout {
    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_NO_NETWORK = 4;

    private int emptyViewResId;
    private int errorViewResId;
    private int loadingViewResId;
    private int noNetworkViewResId;
    private View emptyView;
    private View errorView;
    private View loadingView;
    private View noNetworkView;
    private int viewStatus = STATUS_CONTENT;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Read by name: the attributes belong to the library, whose ids are not known here.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                int value = attrs.getAttributeResourceValue(i, 0);
                if ("msv_emptyView".equals(name)) {
                    emptyViewResId = value;
                } else if ("msv_errorView".equals(name)) {
                    errorViewResId = value;
                } else if ("msv_loadingView".equals(name)) {
                    loadingViewResId = value;
                } else if ("msv_noNetworkView".equals(name)) {
                    noNetworkViewResId = value;
                }
            }
        }
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public View getEmptyView() {
        if (emptyView == null) {
            emptyView = build(emptyViewResId, "No data", false);
        }
        return emptyView;
    }

    public View getErrorView() {
        if (errorView == null) {
            errorView = build(errorViewResId, "Error", false);
        }
        return errorView;
    }

    public View getLoadingView() {
        if (loadingView == null) {
            loadingView = build(loadingViewResId, null, true);
        }
        return loadingView;
    }

    public View getNoNetworkView() {
        if (noNetworkView == null) {
            noNetworkView = build(noNetworkViewResId, "No network", false);
        }
        return noNetworkView;
    }

    private View build(int layoutId, String text, boolean progress) {
        View view;
        if (layoutId != 0) {
            view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        } else if (progress) {
            view = new ProgressBar(getContext());
        } else {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText(text);
            view = textView;
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        view.setVisibility(GONE);
        addView(view, params);
        return view;
    }

    public void showEmpty() {
        show(STATUS_EMPTY, getEmptyView());
    }

    public void showError() {
        show(STATUS_ERROR, getErrorView());
    }

    public void showLoading() {
        show(STATUS_LOADING, getLoadingView());
    }

    public void showNoNetwork() {
        show(STATUS_NO_NETWORK, getNoNetworkView());
    }

    public void showContent() {
        show(STATUS_CONTENT, null);
    }

    // Only the chosen status view is visible; content children show only in the content status.
    private void show(int status, View statusView) {
        viewStatus = status;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStatusView = child == emptyView || child == errorView || child == loadingView
                    || child == noNetworkView;
            if (isStatusView) {
                child.setVisibility(child == statusView ? VISIBLE : GONE);
            } else {
                child.setVisibility(status == STATUS_CONTENT ? VISIBLE : GONE);
            }
        }
    }
}
