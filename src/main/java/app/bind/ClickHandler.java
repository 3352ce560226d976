package app.bind;

import android.content.Intent;

import app.base.OnItemClickListener;
import app.installed2.AppsFragment;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.ui.act.vsys.AppLauncherActivity;

/** Row taps of several lists; kind picks the list, target is its screen. */
public final class ClickHandler implements OnItemClickListener<Object> {
    public final int kind;

    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(int position, Object item) {
        switch (kind) {
            case 3: {
                // Home's grid: the first cell (enable marks it) adds an app, any other opens its
                // app in the virtual space through the launch screen.
                AppsFragment fragment = (AppsFragment) target;
                AppInfo app = (AppInfo) item;
                if (app.enable) {
                    AppsFragment.openInstalledList(fragment);
                } else {
                    fragment.startActivity(new Intent(fragment.renderer.getSurface(), AppLauncherActivity.class)
                            .putExtra("key_launcher_application_info", app));
                }
                return;
            }
            case 12:
                // ProfileMainActivity's grid: the placeholder opens the installed list, an app
                // launches in the profile (ObjectHolder's row handler holds the activity).
                new ObjectHolder(12, target).openInstalledAppsScreen(position, item);
                return;
            default:
                throw new IllegalArgumentException("ClickHandler kind " + kind + " for " + target);
        }
    }
}
