/*
 * Sends a tap to AppsFragment.openInstalledList for the held fragment; AppListGuideBinder uses it
 * as the focus-click handler of its add-app guide.
 */
package app.installed2;

import android.view.View;

public final class AddAppClickListener implements View.OnClickListener {

    public final AppsFragment appsFragment;

    public AddAppClickListener(AppsFragment appsFragment) {

        this.appsFragment = appsFragment;

    }

    @Override
    public final void onClick(View view) {

        AppsFragment.openInstalledList(this.appsFragment);

    }
}
