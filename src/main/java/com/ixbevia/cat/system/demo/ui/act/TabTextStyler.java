/*
 * MainActivity registers this on the home fragment's nested tab strip, where it restyles the text
 * view inside each tab's custom view; reselecting a tab changes nothing.
 */
package com.ixbevia.cat.system.demo.ui.act;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * Enlarges the selected tab's text and dims the unselected ones.
 */
public final class TabTextStyler implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Each tab needs a custom view containing this text view; otherwise the lookup throws a
        // NullPointerException.
        TextView tabText = (TextView) tab.getCustomView().findViewById(2131362994);
        tabText.setTextSize(18.0F);
        tabText.setAlpha(1.0F);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        TextView tabText = (TextView) tab.getCustomView().findViewById(2131362994);
        tabText.setTextSize(14.0F);
        tabText.setAlpha(0.7F);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
