package app.callback;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import app.event.AppListChangedEvent;
import app.installed2.AppsFragment;
import app.installed2.AppsPagerFragment;
import app.viewmodel.AppsViewModel;
import com.ixbevia.cat.system.demo.bean.AppInfo;
import app.viewmodel.BasicModeViewModel;
import app.viewmodel.LoadInstalledPackagesAction;

/**
 * Results on the apps pages. kind 2 (AppsFragment): the install screen's, which reloads the
 * installed packages into its grid. kind 1 (the home pager): the app picker's; the picked app goes
 * to the pager's view model, whose observer (AddAppHandler) installs it from the first page, and a
 * result without an app tells the grid through the event bus. A cancelled screen changes nothing.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Fragment fragment;

    public ResultCallback(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        if (kind == 2) {
            BasicModeViewModel viewModel = ((AppsFragment) fragment).getViewModel();
            viewModel.launchOnUI(new LoadInstalledPackagesAction(viewModel, null));
        } else {
            Intent data = result.getData();
            AppInfo picked = data != null ? (AppInfo) data.getParcelableExtra("intent_key_application_info") : null;
            if (picked != null) {
                ((AppsViewModel) ((AppsPagerFragment) fragment).viewModelLazy.getValue()).appInfo.setValue(picked);
            } else {
                EventBus.getDefault().post(new AppListChangedEvent());
            }
        }
    }
}
