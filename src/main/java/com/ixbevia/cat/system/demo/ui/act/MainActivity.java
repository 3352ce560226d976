/*
 * Hosts the main screen: a four-page ViewPager2 driven only by the bottom TabLayout, a header that
 * swaps between a nested home tab strip and a plain title, and two header buttons (action and
 * menu) whose visibility depends on both the outer and the inner page. onCreate builds the pages
 * and listeners, and the home fragment later calls back through pageListener so the nested tabs
 * can be bound to its inner pager. updateMenuVisibility is shared by the tab selection listener
 * and PageChangeHandler, so both pagers set the buttons the same way. dispatchTouchEvent filters
 * touches for the profile guide overlay and a pending privacy policy, and EventBus events can open
 * either of them. The EventBus and music-player registrations made in onCreate are undone in
 * onDestroy.
 */
package com.ixbevia.cat.system.demo.ui.act;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import adapter.MainPagerAdapter;

import base.BaseActivity;
import base.BaseFragment;

import binding.ActivityMainBinding;
import app.bind.BindingFactory;

import app.music.FloatingPlayerWindow;
import app.music.MusicPlayerController;
import app.bind.ProfileOwnerFragment;
import app.installed2.AppsFragment;
import app.installed2.AppsPagerFragment;
import app.installed2.PageSetupListener;
import app.file.list.ToolkitFragment;

import app.event.AppEvent;
import app.event.MenuGuideEvent;
import app.event.PrivacyPolicyEvent;

import fragment.SettingsFragment;

import listener.TabConfigurator;

import prefs.PrefsHolder;


import util.TouchUtils;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.greenrobot.eventbus.ThreadMode;

public final class MainActivity extends BaseActivity {
    public static final int DEFAULT_STATE;
    /**
     * Each lazy creates its value on first access and returns that same instance afterwards;
     * onDestroy relies on this to remove the same FloatingPlayerWindow that onCreate added.
     */
    public final Lazy binding;
    public final Lazy homeFragment;
    public final Lazy settingsFragment;
    public final Lazy mainCallback;

    static {
        DEFAULT_STATE = 0;
    }

    public MainActivity() {
        binding = LazyKt.lazy(() -> ActivityMainBinding.inflate(getLayoutInflater()));
        homeFragment = LazyKt.lazy(AppsPagerFragment::new);
        settingsFragment = LazyKt.lazy(SettingsFragment::new);
        // The floating music player follows playback while this screen lives.
        mainCallback = LazyKt.lazy(() -> new FloatingPlayerWindow(this));
    }

    // On the home page the action button shows only on the first inner page (API 29+), the menu button elsewhere.
    public static final void updateMenuVisibility(MainActivity activity, AppsPagerFragment home) {
        // Does nothing unless the outer pager is on the home page (index 0), so calls made while
        // on another page leave the buttons as the tab listener set them; 8 is View.GONE and 0 is
        // VISIBLE, so for example inner page 1 hides the action button and shows the menu button.
        if (activity.getBinding().viewPager.getCurrentItem() == 0) {
            int currentItem = home.getBinding().pager.getCurrentItem();
            int visible = 0;
            if (currentItem == 0) {
                activity.getBinding().actionButton.setVisibility(Build.VERSION.SDK_INT < 29 ? 8 : visible);
                activity.getBinding().menuButton.setVisibility(8);
            } else {
                activity.getBinding().actionButton.setVisibility(8);
                activity.getBinding().menuButton.setVisibility(0);
            }
        }
    }

    @Override
    public final String getTitleText() {
        return null;
    }

    public final AppsPagerFragment getHomeFragment() {
        return (AppsPagerFragment) homeFragment.getValue();
    }

    public final ActivityMainBinding getBinding() {
        return (ActivityMainBinding) binding.getValue();
    }

    // Hides the menu popup on touches outside it and, while the privacy policy is pending,
    // only lets touches on the tab bar through.
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN, so the guide overlay check runs once at the start of each
        // gesture.
        int action = event.getAction();
        int inside = 0;
        if (action == 0) {
            AppsPagerFragment home = getHomeFragment();
            XUIAlphaImageView menuButton = getBinding().menuButton;
            // The menu is the profile page's guide overlay.
            ProfileOwnerFragment popup = (ProfileOwnerFragment) home.appListLazy.getValue();
            // consumed is true only when the guide overlay is attached, visible and the touch
            // lands on menuButton; swallowing that down event means the button never sees it, so
            // its click cannot reopen the menu just closed.
            boolean consumed;
            if (popup.isDetached() || !popup.isAdded() || popup.getGuideBinding().root.getParent() == null
                    || popup.getGuideBinding().root.getVisibility() == 8) {
                consumed = false;
            } else {
                if (!TouchUtils.isTouchInView(popup.getGuideBinding().root, event)) {
                    popup.getGuideBinding().root.setVisibility(8);
                }
                consumed = TouchUtils.isTouchInView(menuButton, event);
            }
            if (consumed) {
                return true;
            }
        }
        MMKV appPrefs = PrefsHolder.store;
        MMKV prefs = PrefsHolder.store;
        // Both keys default to true, so blocking starts only once key_install_app_guide has been
        // stored as false while need_show_privacy_policy is still true or absent.
        if (!prefs.getBoolean("key_install_app_guide", true) && prefs.getBoolean("need_show_privacy_policy", true)) {
            View tabs = getBinding().tabLayout;
            // Bounds test against the tab bar's screen rectangle with strict comparisons; a bar at
            // (0, 2000) sized 1080 by 150 accepts a raw touch at (540, 2100) but not one at (540,
            // 2000), its own top edge.
            int[] location = {0, 0};
            tabs.getLocationOnScreen(location);
            if (location[0] < event.getRawX()) {
                float rawX = event.getRawX();
                int left = location[0];
                if (rawX < tabs.getWidth() + left && location[1] < event.getRawY()) {
                    float rawY = event.getRawY();
                    int top = location[1];
                    if (rawY < tabs.getHeight() + top) {
                        inside = 1;
                    }
                }
            }
            // A touch anywhere outside the tab bar shows the privacy policy again and is consumed,
            // so only the tab bar stays usable until the flag is cleared.
            if (inside == 0) {
                ((SettingsFragment) settingsFragment.getValue()).showPrivacyPolicy();
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int visible = 0;
        // Emptying the saved bundle before super.onCreate means nothing saved is restored, so the
        // fragments built below are the ones the pager shows.
        if (bundle != null) {
            bundle.clear();
        }
        super.onCreate(bundle);
        setContentView(getBinding().root);
        // With swiping off, pages change only through tab selection, and an offscreen limit of 4
        // keeps all four pages alive once created.
        getBinding().viewPager.setUserInputEnabled(false);
        getBinding().viewPager.setOffscreenPageLimit(4);
        AppsFragment appListFragment = new AppsFragment();
        // Page order must match tab order; the settings page is the same lazy instance that
        // dispatchTouchEvent and onMessageEvent use for the privacy policy.
        List list = Arrays.asList(new BaseFragment[]{getHomeFragment(), appListFragment, new ToolkitFragment(),
                (SettingsFragment) settingsFragment.getValue()});
        ViewPager2 viewPager = getBinding().viewPager;
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), getLifecycle());
        pagerAdapter.fragments = list;
        viewPager.setAdapter(pagerAdapter);
        int tabCount = getBinding().tabLayout.getTabCount();
        // Titles become each tab's tag and are read back as Integer when a tab is selected; there
        // are four entries, so a fifth tab would make titles.get throw.
        List titles = Arrays.asList(new Integer[]{2131952003, 2131952006, 2131952005, 2131952004});
        for (int i1 = 0; i1 < tabCount; i1++) {
            TabLayout.Tab tab = getBinding().tabLayout.getTabAt(i1);
            if (tab != null) {
                // The tab's position (its index here) is what the action button and the selection
                // listener later compare with 0 and 1.
                View tabView = tab.view;
                if (tabView != null) {
                    tabView.setId(i1);
                }
            }
            TabLayout.Tab titledTab = getBinding().tabLayout.getTabAt(i1);
            if (titledTab != null) {
                titledTab.setTag(titles.get(i1));
            }
        }
        getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
            public long lastClickTime;

            @Override
            public final void onClick(View view) {
                // A click within 500 ms of the last accepted one is ignored; lastClickTime starts
                // at 0, so the first click passes once uptime exceeds 500 ms.
                if (SystemClock.uptimeMillis() - lastClickTime > 500L) {
                    lastClickTime = SystemClock.uptimeMillis();
                    int state = MainActivity.DEFAULT_STATE;
                    MainActivity activity = MainActivity.this;
                    int selectedTabPosition = activity.getBinding().tabLayout.getSelectedTabPosition();
                    if (selectedTabPosition != -1) {
                        TabLayout.Tab selectedTab = activity.getBinding().tabLayout.getTabAt(selectedTabPosition);
                        if (selectedTab != null) {
                            // The picker is the list of apps installed on the phone.
                            Intent intent = new Intent(activity, PhoneInstalledListActivity.class);
                            // The home page launches the picker through the home fragment's
                            // launcher and page 1 through appListFragment's, so each page receives
                            // its own result; other pages do nothing.
                            int position = selectedTab.getPosition();
                            if (position == 0) {
                                activity.getHomeFragment().pageLauncher.launch(intent);
                            } else if (position == 1) {
                                appListFragment.installedListLauncher.launch(intent);
                            }
                        }
                    }
                }
            }
        });
        getBinding().actionButton.setText(getString(2131952002));
        // Below API 29 the action button stays hidden, the same rule updateMenuVisibility applies.
        getBinding().actionButton.setVisibility(Build.VERSION.SDK_INT < 29 ? 8 : visible);
        // The second tab starts with its view hidden, though its page stays in the adapter.
        TabLayout.Tab secondTab = getBinding().tabLayout.getTabAt(1);
        if (secondTab != null) {
            secondTab.view.setVisibility(8);
        }
        getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                int state = MainActivity.DEFAULT_STATE;
                MainActivity activity = MainActivity.this;
                // Passing false jumps straight to the page without a scroll animation.
                activity.getBinding().viewPager.setCurrentItem(tab.getPosition(), false);
                activity.getBinding().titleText.setText(((Integer) tab.getTag()).intValue());
                int position = tab.getPosition();
                if (position == 0) {
                    activity.getBinding().actionButton.setText(activity.getString(2131952002));
                } else if (position == 1) {
                    activity.getBinding().actionButton.setText(activity.getString(2131952000));
                }
                // On the home page the nested tab strip replaces the title and the buttons follow
                // the inner page; elsewhere the menu button is hidden and the action button shows
                // only on page 1.
                if (tab.getPosition() == 0) {
                    MainActivity.updateMenuVisibility(activity, activity.getHomeFragment());
                    activity.getBinding().homeTabLayout.setVisibility(0);
                    activity.getBinding().titleText.setVisibility(8);
                } else {
                    activity.getBinding().actionButton.setVisibility(tab.getPosition() == 1 ? 0 : 8);
                    activity.getBinding().menuButton.setVisibility(8);
                    activity.getBinding().homeTabLayout.setVisibility(8);
                    activity.getBinding().titleText.setVisibility(0);
                }
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public final void onTabReselected(TabLayout.Tab tab) {}
        });
        // The home fragment calls setupPager with its inner pager; the nested tabs then follow
        // that pager, TabTextStyler restyles them and PageChangeHandler keeps the header buttons
        // in step.
        getHomeFragment().pageListener = new PageSetupListener() {
            @Override
            public final void setupPager(ViewPager2 pager) {
                int state = MainActivity.DEFAULT_STATE;
                MainActivity activity = MainActivity.this;
                TabLayout homeTabs = activity.getBinding().homeTabLayout;
                TabConfigurator configurator = new TabConfigurator(1, activity);
                TabLayoutMediator mediator = new TabLayoutMediator(homeTabs, pager, configurator);
                // Throws if the pager has no adapter yet, so the fragment must set the adapter
                // before calling back.
                mediator.attach();
                activity.getBinding().homeTabLayout.addOnTabSelectedListener(new TabTextStyler());
                pager.registerOnPageChangeCallback(new PageChangeHandler(pager, activity));
                pager.setCurrentItem(0);
            }
        };
        getWindow().setNavigationBarColor(getColor(2131100599));
        getBinding().menuButton.setOnClickListener(new View.OnClickListener() {
            public long lastClickTime;

            @Override
            public final void onClick(View view) {
                if (SystemClock.uptimeMillis() - lastClickTime > 500L) {
                    lastClickTime = SystemClock.uptimeMillis();
                    int state = MainActivity.DEFAULT_STATE;
                    MainActivity activity = MainActivity.this;
                    activity.getHomeFragment().showProfileMenu(activity.getBinding().menuButton);
                }
            }
        });
        // Registered at the end of onCreate and removed in onDestroy in reverse order, so events
        // and player callbacks reach only a fully built screen.
        EventBus.getDefault().register(this);
        FloatingPlayerWindow callbackInstance = (FloatingPlayerWindow) mainCallback.getValue();
        MusicPlayerController.INSTANCE.addListener(callbackInstance);
    }

    @Override
    public final void onDestroy() {
        FloatingPlayerWindow callbackInstance = (FloatingPlayerWindow) mainCallback.getValue();
        MusicPlayerController.INSTANCE.removeListener(callbackInstance);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Back keeps the app running in the background.
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK; moving the task back instead of finishing keeps this
        // activity and its registrations alive.
        if (keyCode == 4) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread because both branches touch views; a MenuGuideEvent whose guide
     * flag is already false matches neither branch and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(AppEvent event) {
        if (event instanceof MenuGuideEvent && PrefsHolder.store.getBoolean("key_pro_mode_menu_guide", true)) {
            getHomeFragment().showProfileMenu(getBinding().menuButton);
        } else if (event instanceof PrivacyPolicyEvent) {
            MMKV prefs = PrefsHolder.store;
            if (PrefsHolder.store.getBoolean("need_show_privacy_policy", true)) {
                ((SettingsFragment) settingsFragment.getValue()).showPrivacyPolicy();
            }
        }
    }
}
