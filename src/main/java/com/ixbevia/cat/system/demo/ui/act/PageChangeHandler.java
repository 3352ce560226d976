/*
 * Follows the home fragment's inner pager for MainActivity: each page selection refreshes the
 * header buttons, and settling on inner page 1 with pro mode on opens the profile menu while its
 * guide flag is still true.
 */
package com.ixbevia.cat.system.demo.ui.act;

import prefs.PrefsHolder;

import androidx.viewpager2.widget.ViewPager2;

import com.tencent.mmkv.MMKV;

public final class PageChangeHandler extends ViewPager2.OnPageChangeCallback {
    public final ViewPager2 pager;
    public final MainActivity activity;

    public PageChangeHandler(ViewPager2 pager, MainActivity activity) {
        this.pager = pager;
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        // State 0 is SCROLL_STATE_IDLE, so the check runs once the scroll has settled rather than
        // during a drag.
        if (pager.getCurrentItem() == 1 && i == 0) {
            MMKV prefs = PrefsHolder.store;
            if (prefs.getBoolean("key_is_Pro_Mode_Open", false) && prefs.getBoolean("key_pro_mode_menu_guide", true)) {
                int state = MainActivity.DEFAULT_STATE;
                MainActivity host = activity;
                host.getHomeFragment().showProfileMenu(host.getBinding().menuButton);
            }
        }
    }

    @Override
    public final void onPageSelected(int i) {
        int state = MainActivity.DEFAULT_STATE;
        MainActivity host = activity;
        MainActivity.updateMenuVisibility(host, host.getHomeFragment());
    }
}
