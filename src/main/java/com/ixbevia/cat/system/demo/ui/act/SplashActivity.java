/*
 * Shows a full-screen splash with a rounded icon and an animated circular progress view, and
 * starts a background preload thread. When the progress animation finishes, it routes by stored
 * state. Without the login flag it goes to the login screen with a shared-element transition on
 * the icon. With a non-empty stored password it goes to CalcActivity, asking for a password check
 * before the main screen. Otherwise it goes straight to MainActivity. The splash then finishes
 * itself, so back does not return to it.
 */
package com.ixbevia.cat.system.demo.ui.act;

import app.bind.BindingInflater;

import app.installed.PreloadTask;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.xuexiang.xui.widget.progress.CircleProgressView;

import display.DensityUtil;

import kotlin.Lazy;
import kotlin.LazyKt;

import prefs.PrefsHolder;

import screen.SystemUiVisibilityListener;

import ui.binding.SplashBinding;

/**
 * 启动页面
 */
public final class SplashActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    public final Lazy bindingHolder;

    public SplashActivity() {
        BindingInflater bindingInflater = new BindingInflater(4, this);
        bindingHolder = LazyKt.lazy(bindingInflater);
    }

    public final SplashBinding getBinding() {
        return (SplashBinding) this.bindingHolder.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(5894);
        // SystemUiVisibilityListener is told of each later change to the system UI flags set just
        // above.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = 1;
        window.setAttributes(attributes);
        // getBinding here creates the lazy binding before setContentView, so the icon view exists
        // when Glide loads into it. The corner radius is 10 dp converted to pixels.
        Glide.with(getBinding().icon).load(2131755008).apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dpToPx(this, 10.0F)))).into(getBinding().icon);
        setContentView(getBinding().root);
        getBinding().progressView.setGraduatedEnabled(true);
        getBinding().progressView.startProgressAnimation();
        getBinding().progressView.setProgressViewUpdateListener(new CircleProgressView.CircleProgressUpdateListener() {
            @Override
            public final void onCircleProgressStart(View view) {
            }

            @Override
            public final void onCircleProgressFinished(View view) {
                SplashActivity activity = SplashActivity.this;
                if (!PrefsHolder.store.getBoolean("key_has_login", false)) {
                    // The shared element is matched by the transition name icon_launcher, so the
                    // login screen's icon must carry the same name for the animation to connect.
                    ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(activity, activity.getBinding().icon, "icon_launcher");
                    activity.startActivity(new Intent(activity, LoginActivity.class), activityOptions.toBundle());
                } else if (PrefsHolder.getPassword().length() > 0) {
                    Intent intent = new Intent(activity, CalcActivity.class);
                    intent.putExtra("action_check_password", true);
                    intent.putExtra("action_go_to_main_act", true);
                    activity.startActivity(intent);
                } else {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                }
                activity.finish();
            }

            @Override
            public final void onCircleProgressUpdate(View view, float f) {
                // The float progress is cast to int, which truncates: 42.7 is shown as 42.
                SplashActivity.this.getBinding().statusText.setText(String.valueOf((int) f));
            }
        });
        // The preload runs on a plain thread in parallel with the animation; the routing above
        // does not wait for it.
        new Thread(new PreloadTask(0)).start();
    }
}
