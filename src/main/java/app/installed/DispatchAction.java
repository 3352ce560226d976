/*
 * One Kotlin function object whose kind selects which screen update to run on the value it
 * receives, while target holds the screen or data that the update acts on. The kinds cover loading
 * the installed-app list, tinting the music player for a dark or light background, filtering files
 * against an array, removing an app from a fragment's list, opening an install screen for a plugin
 * app, advancing a guide pager and refilling a profile-owner switch list. Every branch except the
 * file filter returns Unit; the filter returns a Boolean.
 */
package app.installed;

import app.config.DebugConfig;
import app.installed2.AppsFragment;
import app.installed2.PluginFragment;
import app.profileowner.SwitchItemAdapter;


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

import android.content.Intent;

import java.io.File;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchAction implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public DispatchAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                // An empty result returns early, so the adapter and onDataLoaded are left
                // untouched.
                List list = (List) o;
                if (list.isEmpty()) {
                    return Unit.INSTANCE;
                }
                PhoneInstalledListActivity activity = (PhoneInstalledListActivity) target;
                // The list is only filled while the adapter is still empty
                if (activity.getAdapter().items.isEmpty()) {
                    activity.getAdapter().addItems(list);
                    activity.getAdapter().notifyDataSetChanged();
                    // onDataLoaded runs only after the items are in the adapter, so a second
                    // delivery while rows already exist neither duplicates them nor signals
                    // loading again.
                    activity.onDataLoaded();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Pair<Boolean, Boolean> state = (Pair<Boolean, Boolean>) o;
                int color;
                // The second value picks white or black for every player control and text. The
                // first (dark under the status bar) asks for light status-bar icons.
                if (state.getSecond()) {
                    color = 0xFFFFFFFF;
                } else {
                    color = 0xFF000000;
                }
                // A single-color state list applies the same color in every view state, so pressed
                // or disabled controls keep it too.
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
                activity.getBinding().title.setTextColor(color);
                activity.getBinding().currentTime.setTextColor(color);
                activity.getBinding().totalTime.setTextColor(color);
                Window window = activity.getWindow();
                View decorView = activity.getWindow().getDecorView();
                int uiFlags = decorView.getSystemUiVisibility();
                // Only the light-status-bar bit changes, and the other flags are kept by masking.
                // Clearing it gives light icons over a dark top; setting it gives dark icons.
                // Example: flags 0x2000 with a dark top become 0.
                decorView.setSystemUiVisibility(state.getFirst() ? uiFlags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : uiFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return Unit.INSTANCE;
            }
            // contains compares with equals, so a File with the same path counts as present even
            // when it is a different object.
            case 2: {
                // True when the file is not one of the target array's files.
                return !kotlin.collections.ArraysKt.contains((File[]) target, (File) o);
            }
            case 3: {
                AppInfo info = (AppInfo) o;
                AppsFragment fragment = (AppsFragment) target;
                // The item is removed before the adapter is notified. After that the loading shown
                // by ConfirmUninstallListener is hidden and a toast shows the app name.
                fragment.getAdapter().items.remove(info);
                // notifyDataSetChanged rebinds the whole list rather than animating one removal,
                // and remove(info) drops only the first element equal to info.
                fragment.getAdapter().notifyDataSetChanged();
                fragment.renderer.hideLoading();
                DebugConfig.showToast(fragment.getString(2131952016, info.appName));
                return Unit.INSTANCE;
            }
            case 4: {
                AppInfo info = (AppInfo) o;
                PluginFragment fragment = (PluginFragment) target;
                // With a null AppInfo no intent is built, and a string-resource toast is shown
                // instead.
                if (info != null) {
                    androidx.activity.result.ActivityResultLauncher<Intent> launcher = fragment.settingsLauncher;
                    // The intent is built from the renderer's surface, the AppInfo and the number
                    // 8, and its result comes back through settingsLauncher's registered callback.
                    launcher.launch(AppInstallActivity.IntentFactory.createIntent(fragment.renderer.getSurface(), info, 8));
                } else {
                    DebugConfig.showToast(fragment.getString(2131952311));
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Boolean value = (Boolean) o;
                ViewPager2 pager = ((OpenProfileOwnerGuideActivity) target).getBinding().viewPager;
                // Each emission moves the pager one page forward; past the last page, ViewPager2
                // clamps the index to the final item.
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                return Unit.INSTANCE;
            }
            default: {
                List list = (List) o;
                ProfileOwnerTestActivity activity = (ProfileOwnerTestActivity) target;
                // The adapter is cleared before addAll, so each delivery replaces the rows instead
                // of appending. An empty list leaves the switch list empty but still calls
                // onDataLoaded.
                activity.adapter.clear();
                SwitchItemAdapter adapter = activity.adapter;
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
                activity.onDataLoaded();
                return Unit.INSTANCE;
            }
        }
    }
}
