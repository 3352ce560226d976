package app.installed;

import app.config.DebugConfig;
import app.installed2.AppsFragment;
import app.installed2.PluginFragment;
import app.profileowner.SwitchItemAdapter;

import B0.q0_2;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.Window;

import androidx.viewpager2.widget.ViewPager2;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.profile.owner.ui.act.OpenProfileOwnerGuideActivity;
import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileOwnerTestActivity;
import com.ixbevia.cat.system.demo.ui.act.PhoneInstalledListActivity;
import com.ixbevia.cat.system.demo.ui.act.file.music.MusicPlayerActivity;
import com.ixbevia.cat.system.demo.ui.act.vsys.AppInstallActivity;

import java.io.File;
import java.util.List;

/**
 * Behaviour is chosen by kind. The target must be the type that the kind's branch casts it to, or
 * a ClassCastException is thrown. Kinds 0 to 5 have their own branch, and every other value falls
 * to the default branch.
 */
public final class DispatchAction implements W9.l_2 {
    public final int kind;
    public final Object target;

    public DispatchAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object b(Object o) {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                List list = (List) o;
                // An empty result returns early, so the adapter is left untouched and onDataLoaded
                // is not called.
                if (list.isEmpty()) {
                    return L9.q_2.a;
                }
                PhoneInstalledListActivity activity = (PhoneInstalledListActivity) target;
                // The list is only filled while the adapter is still empty
                if (activity.getAdapter().data.isEmpty()) {
                    activity.getAdapter().addAll(list);
                    activity.getAdapter().i();
                    activity.onDataLoaded();
                }
                return L9.q_2.a;
            }
            case 1: {
                L9.d_2 state = (L9.d_2) o;
                int color;
                // state.b picks white or black for every player control and text. state.a is
                // passed negated to q0_2.
                if ((Boolean) state.b) {
                    color = 0xFFFFFFFF;
                } else {
                    color = 0xFF000000;
                }
                ColorStateList tint = ColorStateList.valueOf(color);
                MusicPlayerActivity activity = (MusicPlayerActivity) target;
                activity.getBinding().seekBar.setThumbTintList(tint);
                activity.getBinding().seekBar.setProgressTintList(tint);
                activity.getBinding().seekBar.setProgressBackgroundTintList(tint);
                activity.getBinding().playlistButton.setIconTint(tint);
                activity.getBinding().nextButton.setIconTint(tint);
                activity.getBinding().previousButton.setIconTint(tint);
                activity.getBinding().playButton.setIconTint(tint);
                activity.getBinding().playModeButton.setIconTint(tint);
                activity.getBinding().titleText.setTextColor(color);
                activity.getBinding().currentTimeText.setTextColor(color);
                activity.getBinding().durationText.setTextColor(color);
                Window window = activity.getWindow();
                View decorView = activity.getWindow().getDecorView();
                new q0_2(window, decorView).a(!(Boolean) state.a);
                return L9.q_2.a;
            }
            case 2: {
                // The boxed result is the negation of M9.i_2.b0 applied to the target array and
                // this file.
                return !M9.i_2.b0((File[]) target, (File) o);
            }
            case 3: {
                AppInfo info = (AppInfo) o;
                AppsFragment fragment = (AppsFragment) target;
                // The item is removed before the adapter is notified. After that the renderer is
                // restarted and a toast shows the app name.
                fragment.getAdapter().data.remove(info);
                fragment.getAdapter().i();
                fragment.renderer.onStart();
                DebugConfig.showToast(fragment.t(2131952016, info.appName));
                return L9.q_2.a;
            }
            case 4: {
                AppInfo info = (AppInfo) o;
                PluginFragment fragment = (PluginFragment) target;
                // A null info builds no intent and only shows a toast.
                if (info != null) {
                    S0.b_2 launcher = fragment.settingsLauncher;
                    launcher.a(AppInstallActivity.Starter.createIntent(fragment.renderer.getSurface(), info, 8));
                } else {
                    DebugConfig.showToast(fragment.s(2131952311));
                }
                return L9.q_2.a;
            }
            case 5: {
                // The Boolean is ignored. Every call moves forward exactly one page.
                Boolean value = (Boolean) o;
                ViewPager2 pager = ((OpenProfileOwnerGuideActivity) target).getBinding().viewPager;
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                return L9.q_2.a;
            }
            default: {
                List list = (List) o;
                ProfileOwnerTestActivity activity = (ProfileOwnerTestActivity) target;
                // Clearing first makes the new list replace the old content. Kind 0 does the
                // opposite and fills only an empty adapter.
                activity.adapter.clear();
                SwitchItemAdapter adapter = activity.adapter;
                adapter.addAll(list);
                adapter.i();
                activity.onDataLoaded();
                return L9.q_2.a;
            }
        }
    }
}
