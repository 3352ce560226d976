/*
 * Handles AppInfo values that the pager's AppsViewModel emits. When a non-null app arrives while
 * the pager shows its first page, it starts the install screen through the apps page's
 * privacyLauncher. The screen's result therefore goes to the callback that AppsFragment registered
 * in its constructor, not to the pager.
 */
package app.installed2;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.ui.act.vsys.AppInstallActivity;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AddAppHandler implements Function1<Object, Object> {
    public final AppsPagerFragment pager;
    public final AppsFragment appsFragment;

    public AddAppHandler(AppsPagerFragment appsPagerFragment, AppsFragment appsFragment) {
        this.pager = appsPagerFragment;
        this.appsFragment = appsFragment;
    }

    /**
     * A null app does nothing. The method always returns Unit.
     */
    @Override
    public final Object invoke(Object appInfo) {
        AppInfo appInfo2 = (AppInfo) appInfo;
        // Only the first page (the app list) starts the install screen
        if (appInfo2 != null && this.pager.getBinding().pager.getCurrentItem() == 0) {
            AppsFragment appsFragment = this.appsFragment;
            // The fragment's launcher is used instead of the pager's pageLauncher, so the install
            // screen's result reaches ResultCallback(2, appsFragment).
            ActivityResultLauncher resultLauncher = appsFragment.privacyLauncher;
            int i = AppInstallActivity.DEFAULT_FLAG;
            resultLauncher.launch(AppInstallActivity.IntentFactory.createIntent(
                    appsFragment.renderer.getSurface(),
                    appInfo2,
                    8
            ));
        }
        return Unit.INSTANCE;
    }
}
