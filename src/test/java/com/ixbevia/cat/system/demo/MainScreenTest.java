package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ixbevia.cat.system.demo.ui.act.MainActivity;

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
}
