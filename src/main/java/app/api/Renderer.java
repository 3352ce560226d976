package app.api;

import android.app.Activity;
import android.content.Context;

import base.BaseActivity;

/**
 * The screen a fragment is attached to, as its fragments see it: the activity, its context and its
 * loading indicator.
 */
public final class Renderer {
    private final BaseActivity activity;

    public Renderer(BaseActivity activity) {
        this.activity = activity;
    }

    public BaseActivity getSurface() {
        return activity;
    }

    public Activity getHostActivity() {
        return activity;
    }

    public Context getHostContext() {
        return activity;
    }

    public void showLoading() {
        activity.showLoading();
    }

    public void hideLoading() {
        activity.hideLoading();
    }
}
