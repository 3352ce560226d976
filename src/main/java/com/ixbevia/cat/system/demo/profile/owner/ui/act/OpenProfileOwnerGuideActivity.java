package com.ixbevia.cat.system.demo.profile.owner.ui.act;

import app.bind.MiscObjectFactory;

import app.bind.BindingFactory;

import app.installed.DispatchAction;

import app.file.list.ActivityResultHandler;

import O.d_2;

import P.c_2;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.profile.LoadingViewModel;
import app.profile.LoopViewPagerCoroutine;

import app.profileowner.IconAdapter;

import adapter.BaseRecyclerAdapter;

import com.ixbevia.cat.system.demo.widget.AspectRatioImageView;

import app.owner.ProfileOwnerUtils;

import S8.i_2;

import base.BaseActivity;

import base.BackPressHandler;

import databinding.ActivityOpenProfileOwnerGuideBinding;

import g5.x_2;

import kotlin.Result;

public final class OpenProfileOwnerGuideActivity extends BaseActivity {
    public final d_2 intentLauncher = (d_2) F(new ActivityResultHandler(this, 1), new c_2());
    public final L9.g_2 viewModelLazy = new L9.g_2<>(new MiscObjectFactory(11, this));
    public final L9.g_2 bindingLazy = new L9.g_2<>(new BindingFactory(12, this));

    public final ActivityOpenProfileOwnerGuideBinding getBinding() {
        return (ActivityOpenProfileOwnerGuideBinding) this.bindingLazy.a();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(((ActivityOpenProfileOwnerGuideBinding) this.bindingLazy.a()).root);
        final IconAdapter iconAdapter = new IconAdapter();
        // Five pages, where 1 to 3 are the real ones. Page 0 repeats page 3's image and page 4
        // repeats page 1's, so the jump below looks seamless.
        iconAdapter.addItem(2131231539);
        iconAdapter.addItem(2131231537);
        iconAdapter.addItem(2131231538);
        iconAdapter.addItem(2131231539);
        iconAdapter.addItem(2131231537);
        ((ActivityOpenProfileOwnerGuideBinding) this.bindingLazy.a()).viewPager.setAdapter(iconAdapter);
        ((ActivityOpenProfileOwnerGuideBinding) this.bindingLazy.a()).viewPager.setUserInputEnabled(false);
        ((ActivityOpenProfileOwnerGuideBinding) this.bindingLazy.a()).viewPager.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public final void getOutline(View view, Outline outline) {
                // Insets the rounded clip 40 px on the left and right, with a 40 px corner radius.
                // It takes effect only with setClipToOutline below.
                outline.setRoundRect(40, 0, view.getWidth() - 40, view.getHeight(), 40.0f);
            }
        });
        ((ActivityOpenProfileOwnerGuideBinding) this.bindingLazy.a()).viewPager.setClipToOutline(true);
        ((ActivityOpenProfileOwnerGuideBinding) this.bindingLazy.a()).viewPager.b(new ViewPager2.g_2() {
            public int currentPosition;

            // When scrolling stops on a duplicated edge page, jump to the matching real page to loop
            @Override
            public final void a(int state) {
                if (state == 0) {
                    int position = this.currentPosition;
                    BaseRecyclerAdapter baseRecyclerAdapter = iconAdapter;
                    OpenProfileOwnerGuideActivity openProfileOwnerGuideActivity = OpenProfileOwnerGuideActivity.this;
                    if (position == 0) {
                        ((ActivityOpenProfileOwnerGuideBinding) openProfileOwnerGuideActivity.bindingLazy.a()).viewPager.d(baseRecyclerAdapter.items.size() - 2, false);
                    } else if (position == baseRecyclerAdapter.items.size() - 1) {
                        ((ActivityOpenProfileOwnerGuideBinding) openProfileOwnerGuideActivity.bindingLazy.a()).viewPager.d(1, false);
                    }
                }
            }

            @Override
            public final void c(int position) {
                this.currentPosition = position;
                OpenProfileOwnerGuideActivity openProfileOwnerGuideActivity = OpenProfileOwnerGuideActivity.this;
                // Only the real pages 1 to 3 set tip text. The edge copies leave the previous text
                // in place.
                if (position == 1) {
                    ((ActivityOpenProfileOwnerGuideBinding) openProfileOwnerGuideActivity.bindingLazy.a()).tipText.setText(Html.fromHtml(openProfileOwnerGuideActivity.getString(2131952163)));
                } else if (position == 2) {
                    ((ActivityOpenProfileOwnerGuideBinding) openProfileOwnerGuideActivity.bindingLazy.a()).tipText.setText(Html.fromHtml(openProfileOwnerGuideActivity.getString(2131952164)));
                } else if (position == 3) {
                    ((ActivityOpenProfileOwnerGuideBinding) openProfileOwnerGuideActivity.bindingLazy.a()).tipText.setText(Html.fromHtml(openProfileOwnerGuideActivity.getString(2131952165)));
                }
            }
        });
        ((ActivityOpenProfileOwnerGuideBinding) this.bindingLazy.a()).viewPager.setCurrentItem(1);
        ((LoadingViewModel) this.viewModelLazy.a()).loading.d(this, new LiveDataObserverWrapper(new DispatchAction(5, this)));
        ((LoadingViewModel) this.viewModelLazy.a()).launch(new LoopViewPagerCoroutine((LoadingViewModel) this.viewModelLazy.a(), null));
        // 8192 is the light status bar flag, which gives dark status bar icons on the light
        // background.
        getWindow().setStatusBarColor(getColor(2131100291));
        getWindow().getDecorView().setSystemUiVisibility(8192);
        ((ActivityOpenProfileOwnerGuideBinding) this.bindingLazy.a()).closeButton.setOnClickListener(new View.OnClickListener() {
            public long lastClickTime;

            @Override
            public final void onClick(View view) {
                // Clicks within 500 ms of the last accepted one are ignored.
                if (SystemClock.uptimeMillis() - this.lastClickTime > 500) {
                    this.lastClickTime = SystemClock.uptimeMillis();
                    OpenProfileOwnerGuideActivity.this.finish();
                }
            }
        });
        ((ActivityOpenProfileOwnerGuideBinding) this.bindingLazy.a()).openButton.setOnClickListener(new View.OnClickListener() {
            public long lastClickTime;

            @Override
            public final void onClick(View view) {
                Object allowed;
                final OpenProfileOwnerGuideActivity openProfileOwnerGuideActivity = OpenProfileOwnerGuideActivity.this;
                if (SystemClock.uptimeMillis() - this.lastClickTime > 500) {
                    this.lastClickTime = SystemClock.uptimeMillis();
                    try {
                        // Asks whether a managed profile may be provisioned now. An exception is
                        // kept as Result.Failure.
                        allowed = Boolean.valueOf(((DevicePolicyManager) openProfileOwnerGuideActivity.getSystemService("device_policy")).isProvisioningAllowed("android.app.action.PROVISION_MANAGED_PROFILE"));
                    } catch (Throwable error) {
                        allowed = new Result.Failure(error);
                    }
                    // A failed check counts as allowed; otherwise explain why provisioning is blocked
                    if (!Boolean.TRUE.equals((allowed instanceof Result.Failure) ? Boolean.TRUE : allowed)) {
                        View inflate = openProfileOwnerGuideActivity.getLayoutInflater().inflate(2131558648, null, false);
                        // Tracks which view lookup failed, so the exception below names the
                        // missing view.
                        int missingId = 2131362371;
                        AspectRatioImageView aspectRatioImageView = (AspectRatioImageView) ViewBindings.findChildViewById(inflate, 2131362371);
                        if (aspectRatioImageView != null) {
                            missingId = 2131362997;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362997);
                            if (textView != null) {
                                LinearLayout linearLayout = (LinearLayout) inflate;
                                textView.setText(Html.fromHtml(openProfileOwnerGuideActivity.getString(2131952192)));
                                com.bumptech.glide.b_2.b(openProfileOwnerGuideActivity).c(openProfileOwnerGuideActivity).o(2131231536).a(p5.g_2.v(new x_2(20))).z(aspectRatioImageView);
                                i_2.a_2 builder = new i_2.a_2(openProfileOwnerGuideActivity);
                                builder.d(linearLayout);
                                builder.e();
                                builder.i(2131952203);
                                builder.g(2131952191);
                                // Even when provisioning is reported as not allowed, this dialog
                                // callback still tries it. A null intent launches nothing.
                                builder.t = new i_2.d_2() {
                                    @Override
                                    public final void f() {
                                        Intent provisioningIntent = ProfileOwnerUtils.createProvisioningIntent(openProfileOwnerGuideActivity);
                                        if (provisioningIntent != null) {
                                            openProfileOwnerGuideActivity.intentLauncher.a(provisioningIntent);
                                        }
                                    }
                                };
                                builder.h();
                                // Returning here skips the direct launch below.
                                return;
                            }
                        }
                        // Reached only when the inflated layout lacks the image or the text view.
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                    }
                    // Reached when provisioning is allowed or the check failed. A null intent
                    // launches nothing.
                    Intent intent = ProfileOwnerUtils.createProvisioningIntent(openProfileOwnerGuideActivity);
                    if (intent != null) {
                        openProfileOwnerGuideActivity.intentLauncher.a(intent);
                    }
                }
            }
        });
        BackPressHandler backPressHandler = new BackPressHandler();
        a().a(this, new M.w_2(true, backPressHandler));
    }
}
