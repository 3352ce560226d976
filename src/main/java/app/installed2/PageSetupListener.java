/*
 * Hook that AppsPagerFragment calls with its ViewPager2 at the end of onViewCreated, when one is
 * set.
 */
package app.installed2;

import androidx.viewpager2.widget.ViewPager2;

public interface PageSetupListener {

    void setupPager(ViewPager2 viewPager);

}
