/*
 * Shows the guide screen for creating a work profile: a looping, corner-clipped pager of five icon
 * pages whose tip text follows real pages 1 to 3, plus a close button and an open button. The open
 * button checks whether managed-profile provisioning is allowed. If it is allowed, or the check
 * throws, the provisioning intent starts at once. If not, a dialog appears first, and its positive
 * button starts the same intent. Results arrive through intentLauncher, and a coroutine from the
 * view model is launched at creation.
 */
package com.ixbevia.cat.system.demo.profile.owner.ui.act;

import app.bind.MiscObjectFactory;
import app.bind.BindingFactory;

import app.installed.DispatchAction;

import app.file.list.ActivityResultHandler;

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

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.profile.LoadingViewModel;
import app.profile.LoopViewPagerCoroutine;

import app.profileowner.IconAdapter;

import app.base.BaseRecyclerAdapter;

import com.ixbevia.cat.system.demo.widget.AspectRatioImageView;

import app.owner.ProfileOwnerUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import base.BaseActivity;

import base.BackPressHandler;

import databinding.ActivityOpenProfileOwnerGuideBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;

public final class OpenProfileOwnerGuideActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires. Its results go to ActivityResultHandler with id 1.
     */
    public final ActivityResultLauncher<Intent> intentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 1));
    public final Lazy viewModelLazy = LazyKt.lazy(new MiscObjectFactory(11, this));
    /**
     * Inflated once on first access; getBinding and every direct bindingLazy.getValue() call share
     * this one binding.
     */
    public final Lazy bindingLazy = LazyKt.lazy(() -> ActivityOpenProfileOwnerGuideBinding.inflate(getLayoutInflater()));

    public final ActivityOpenProfileOwnerGuideBinding getBinding() {
        return (ActivityOpenProfileOwnerGuideBinding) this.bindingLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(((ActivityOpenProfileOwnerGuideBinding) this.bindingLazy.getValue()).root);
        final IconAdapter iconAdapter = new IconAdapter();
        // Five pages: page 0 repeats page 3 and page 4 repeats page 1. So pages 1 to 3 are the
        // real ones, and the copies at each end let the pager wrap.
        iconAdapter.addItem(2131231539);
        iconAdapter.addItem(2131231537);
        iconAdapter.addItem(2131231538);
        iconAdapter.addItem(2131231539);
        iconAdapter.addItem(2131231537);
        ((ActivityOpenProfileOwnerGuideBinding) this.bindingLazy.getValue()).viewPager.setAdapter(iconAdapter);
        ((ActivityOpenProfileOwnerGuideBinding) this.bindingLazy.getValue()).viewPager.setUserInputEnabled(false);
        ((ActivityOpenProfileOwnerGuideBinding) this.bindingLazy.getValue()).viewPager.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public final void getOutline(View view, Outline outline) {
                // The rounded rectangle is inset 40 px on the left and right with a 40 px radius.
                // setClipToOutline below makes the pager draw only inside it.
                outline.setRoundRect(40, 0, view.getWidth() - 40, view.getHeight(), 40.0f);
            }
        });
        ((ActivityOpenProfileOwnerGuideBinding) this.bindingLazy.getValue()).viewPager.setClipToOutline(true);
        ((ActivityOpenProfileOwnerGuideBinding) this.bindingLazy.getValue()).viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Last page reported by onPageSelected, read once scrolling settles.
            public int currentPosition;

            // When scrolling stops on a duplicated edge page, jump to the matching real page to loop
            @Override
            public final void onPageScrollStateChanged(int state) {
                // State 0 is SCROLL_STATE_IDLE. With five items, settling on 0 jumps to 5 - 2 = 3,
                // and settling on 4 jumps to 1. Both jumps skip animation, so the identical copy
                // is swapped for the real page unseen.
                if (state == 0) {
                    int position = this.currentPosition;
                    BaseRecyclerAdapter baseRecyclerAdapter = iconAdapter;
                    OpenProfileOwnerGuideActivity openProfileOwnerGuideActivity = OpenProfileOwnerGuideActivity.this;
                    if (position == 0) {
                        ((ActivityOpenProfileOwnerGuideBinding) openProfileOwnerGuideActivity.bindingLazy.getValue()).viewPager.setCurrentItem(baseRecyclerAdapter.items.size() - 2, false);
                    } else if (position == baseRecyclerAdapter.items.size() - 1) {
                        ((ActivityOpenProfileOwnerGuideBinding) openProfileOwnerGuideActivity.bindingLazy.getValue()).viewPager.setCurrentItem(1, false);
                    }
                }
            }

            @Override
            public final void onPageSelected(int position) {
                this.currentPosition = position;
                OpenProfileOwnerGuideActivity openProfileOwnerGuideActivity = OpenProfileOwnerGuideActivity.this;
                // Only real pages set the tip. Landing on 0 or 4 keeps the old text until the idle
                // jump selects page 3 or 1, which sets it.
                if (position == 1) {
                    ((ActivityOpenProfileOwnerGuideBinding) openProfileOwnerGuideActivity.bindingLazy.getValue()).tipText.setText(Html.fromHtml(openProfileOwnerGuideActivity.getString(2131952163)));
                } else if (position == 2) {
                    ((ActivityOpenProfileOwnerGuideBinding) openProfileOwnerGuideActivity.bindingLazy.getValue()).tipText.setText(Html.fromHtml(openProfileOwnerGuideActivity.getString(2131952164)));
                } else if (position == 3) {
                    ((ActivityOpenProfileOwnerGuideBinding) openProfileOwnerGuideActivity.bindingLazy.getValue()).tipText.setText(Html.fromHtml(openProfileOwnerGuideActivity.getString(2131952165)));
                }
            }
        });
        ((ActivityOpenProfileOwnerGuideBinding) this.bindingLazy.getValue()).viewPager.setCurrentItem(1);
        ((LoadingViewModel) this.viewModelLazy.getValue()).loading.observe(this, new LiveDataObserverWrapper(new DispatchAction(5, this)));
        ((LoadingViewModel) this.viewModelLazy.getValue()).launchOnUI(new LoopViewPagerCoroutine((LoadingViewModel) this.viewModelLazy.getValue(), null));
        getWindow().setStatusBarColor(getColor(2131100291));
        // 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark status bar icons over the
        // colour set above.
        getWindow().getDecorView().setSystemUiVisibility(8192);
        ((ActivityOpenProfileOwnerGuideBinding) this.bindingLazy.getValue()).closeButton.setOnClickListener(new View.OnClickListener() {
            // Starts at 0, so the first tap passes. Later taps within 500 ms of the last accepted
            // one are ignored, so a double tap cannot finish twice.
            public long lastClickTime;

            @Override
            public final void onClick(View view) {
                if (SystemClock.uptimeMillis() - this.lastClickTime > 500) {
                    this.lastClickTime = SystemClock.uptimeMillis();
                    OpenProfileOwnerGuideActivity.this.finish();
                }
            }
        });
        ((ActivityOpenProfileOwnerGuideBinding) this.bindingLazy.getValue()).openButton.setOnClickListener(new View.OnClickListener() {
            public long lastClickTime;

            @Override
            public final void onClick(View view) {
                Object allowed;
                final OpenProfileOwnerGuideActivity openProfileOwnerGuideActivity = OpenProfileOwnerGuideActivity.this;
                // Same 500 ms guard as the close button, so one double tap cannot launch
                // provisioning twice.
                if (SystemClock.uptimeMillis() - this.lastClickTime > 500) {
                    this.lastClickTime = SystemClock.uptimeMillis();
                    try {
                        // isProvisioningAllowed may throw; the Throwable is kept as a
                        // Result.Failure so the check below can treat it separately.
                        allowed = Boolean.valueOf(((DevicePolicyManager) openProfileOwnerGuideActivity.getSystemService("device_policy")).isProvisioningAllowed("android.app.action.PROVISION_MANAGED_PROFILE"));
                    } catch (Throwable error) {
                        allowed = new Result.Failure(error);
                    }
                    // A failed check counts as allowed; otherwise explain why provisioning is blocked
                    if (!Boolean.TRUE.equals((allowed instanceof Result.Failure) ? Boolean.TRUE : allowed)) {
                        // The dialog layout is inflated by hand and checked the way generated view
                        // binding does. missingId tracks the child looked up last, so the
                        // exception at the end names the view that was not found.
                        View inflate = openProfileOwnerGuideActivity.getLayoutInflater().inflate(2131558648, null, false);
                        int missingId = 2131362371;
                        AspectRatioImageView aspectRatioImageView = (AspectRatioImageView) ViewBindings.findChildViewById(inflate, 2131362371);
                        if (aspectRatioImageView != null) {
                            missingId = 2131362997;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362997);
                            if (textView != null) {
                                LinearLayout linearLayout = (LinearLayout) inflate;
                                textView.setText(Html.fromHtml(openProfileOwnerGuideActivity.getString(2131952192)));
                                // The illustration loads through Glide into the dialog's image
                                // view with 20 px rounded corners.
                                Glide.with(openProfileOwnerGuideActivity).load(2131231536).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(aspectRatioImageView);
                                MaterialDialog.Builder builder = new MaterialDialog.Builder(openProfileOwnerGuideActivity);
                                builder.customView(linearLayout, false);
                                builder.title(2131952203);
                                builder.positiveText(2131952191);
                                // The positive button starts the same provisioning intent as the
                                // allowed path.
                                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public final void onClick(MaterialDialog dialog, com.xuexiang.xui.widget.dialog.materialdialog.DialogAction which) {
                                        Intent provisioningIntent = ProfileOwnerUtils.createProvisioningIntent(openProfileOwnerGuideActivity);
                                        // createProvisioningIntent may return null, in which case
                                        // nothing is launched.
                                        if (provisioningIntent != null) {
                                            openProfileOwnerGuideActivity.intentLauncher.launch(provisioningIntent);
                                        }
                                    }
                                });
                                builder.show();
                                // Returning here skips the direct launch below, so on the
                                // not-allowed path provisioning starts only from the dialog.
                                return;
                            }
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                    }
                    // Allowed, or the check failed: provisioning starts straight away without a
                    // dialog.
                    Intent intent = ProfileOwnerUtils.createProvisioningIntent(openProfileOwnerGuideActivity);
                    if (intent != null) {
                        openProfileOwnerGuideActivity.intentLauncher.launch(intent);
                    }
                }
            }
        });
        BackPressHandler backPressHandler = new BackPressHandler();
        // Enabled from the start and bound to this activity's lifecycle. Each back press goes to
        // the BackPressHandler together with this callback.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backPressHandler.invoke(this);
            }
        });
    }
}
