package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ixbevia.cat.system.demo.ui.act.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.file.list.ToolkitFragment;
import app.installed2.AppsFragment;
import app.installed2.AppsPagerFragment;
import fragment.SettingsFragment;

/** The main screen opens with its four pages, and each tab shows its page. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public final class MainScreenTest {
    @Test
    public void mainScreenShowsItsFourPages() throws java.io.IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.getBinding().tabLayout;
        int[] titles = {2131952003, 2131952006, 2131952005, 2131952004};
        assertEquals("Home", main.getString(titles[0]));
        assertEquals(4, tabs.getTabCount());
        Class<?>[] pages = {AppsPagerFragment.class, AppsFragment.class, ToolkitFragment.class, SettingsFragment.class};
        for (int i = 0; i < 4; i++) {
            assertEquals(main.getString(titles[i]), tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, main.getBinding().viewPager.getCurrentItem());
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + i);
            assertNotNull("page " + i, page);
            assertTrue(pages[i].isInstance(page));
            assertTrue("page " + i + " shown", page.isResumed() && page.getView() != null);
        }
        // Home holds its inner pager (installed apps, pro mode), linked to the top tab strip.
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.getBinding().homeTabLayout.getTabCount());
        Fragment inner = main.getHomeFragment().getChildFragmentManager().findFragmentByTag("f0");
        assertTrue(inner instanceof AppsFragment && inner.getView() != null);
        // The app list tab is hidden; the other three titles and the inner strip are on screen.
        assertTrue(Screens.texts(main).containsAll(java.util.List.of("Home", "Tools", "Settings", "Apps", "Pro mode")));
        Screens.png(main, "main");
    }

    private static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void select(MainActivity main, int tab) {
        main.getBinding().tabLayout.getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean press(MainActivity main, float x, float y) {
        android.view.MotionEvent down = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        boolean consumed = main.dispatchTouchEvent(down);
        shadowOf(Looper.getMainLooper()).idle();
        return consumed;
    }

    private static boolean dialogShowing() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** The add-app button: "add app" on home and the app list (API 29+), hidden on tools and settings and below API 29. */
    @Test
    public void addAppButtonFollowsPageAndApiLevel() {
        MainActivity main = open();
        android.widget.TextView action = main.getBinding().actionButton;
        assertEquals(main.getString(2131952002), action.getText().toString());
        assertEquals(android.view.View.VISIBLE, action.getVisibility());
        select(main, 1);
        assertEquals(main.getString(2131952000), action.getText().toString());
        assertEquals(android.view.View.VISIBLE, action.getVisibility());
        select(main, 2);
        assertEquals(android.view.View.GONE, action.getVisibility());
        select(main, 0);
        assertEquals(main.getString(2131952002), action.getText().toString());
        assertEquals(android.view.View.VISIBLE, action.getVisibility());
        assertEquals(android.view.View.GONE, main.getBinding().menuButton.getVisibility());
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 28);
        try {
            MainActivity old = open();
            assertEquals(android.view.View.GONE, old.getBinding().actionButton.getVisibility());
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 35);
        }
    }

    /**
     * On home's pro-mode page the menu button opens the menu over the page; a press outside shuts it,
     * and the menu-guide event opens it again while the guide flag holds. On the first page neither opens it.
     */
    @Test
    public void menuOpensOnTheProModePageAndShutsOnAPressOutside() throws java.io.IOException {
        prefs.PrefsHolder.store.putBoolean("key_install_app_guide", true);
        MainActivity main = open();
        app.bind.ProfileOwnerFragment profile = (app.bind.ProfileOwnerFragment) main.getHomeFragment().appListLazy.getValue();
        assertEquals(android.view.View.GONE, main.getBinding().menuButton.getVisibility());
        EventBus.getDefault().post(new app.event.MenuGuideEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!profile.isAdded());

        main.getHomeFragment().getBinding().pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, main.getBinding().menuButton.getVisibility());
        EventBus.getDefault().post(new app.event.MenuGuideEvent());
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View menu = profile.getGuideBinding().root;
        assertTrue(menu.getParent() == profile.getMainBinding().container && menu.getVisibility() == android.view.View.VISIBLE);
        assertTrue(Screens.texts(main).contains("Refresh apps"));
        Screens.png(main, "menu");

        press(main, 1, 400);
        assertEquals(android.view.View.GONE, menu.getVisibility());
        prefs.PrefsHolder.store.putBoolean("key_pro_mode_menu_guide", false);
        EventBus.getDefault().post(new app.event.MenuGuideEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, menu.getVisibility());
        // The button ignores presses in the first half second of the clock.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        main.getBinding().menuButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, menu.getVisibility());
    }

    /** While the policy is pending after the install guide, presses outside the tab bar open it; its event opens it too. */
    @Test
    public void privacyPolicyGateOpensThePolicy() {
        prefs.PrefsHolder.store.putBoolean("key_install_app_guide", true);
        prefs.PrefsHolder.store.putBoolean("need_show_privacy_policy", true);
        MainActivity main = open();
        press(main, 1, 1);
        assertTrue(!dialogShowing());
        prefs.PrefsHolder.store.putBoolean("key_install_app_guide", false);
        int[] tabs = new int[2];
        main.getBinding().tabLayout.getLocationOnScreen(tabs);
        press(main, tabs[0] + main.getBinding().tabLayout.getWidth() / 2f, tabs[1] + 5);
        assertTrue(!dialogShowing());
        assertTrue(press(main, 1, 1));
        assertTrue(dialogShowing());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Privacy policy", shadowOf((android.app.AlertDialog) dialog).getTitle().toString());
        dialog.dismiss();
        EventBus.getDefault().post(new app.event.PrivacyPolicyEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogShowing());
    }

    /** The settings page lists the privacy policy; tapping it shows the policy, and agreeing lifts the gate. */
    @Test
    public void settingsPageShowsThePrivacyPolicy() {
        prefs.PrefsHolder.store.putBoolean("key_install_app_guide", true);
        MainActivity main = open();
        select(main, 3);
        Screens.find(main, "Privacy policy").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!prefs.PrefsHolder.store.getBoolean("need_show_privacy_policy", true));
    }

    /** Back keeps the main screen alive and moves its task to the background. */
    @Test
    public void backMovesTheTaskToTheBackground() {
        MainActivity main = open();
        assertTrue(main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, 4)));
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertTrue(!main.isFinishing());
    }
}
