package app.callback;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import app.event.AppListChangedEvent;
import app.installed2.AppsFragment;
import app.viewmodel.BasicModeViewModel;
import app.viewmodel.LoadInstalledPackagesAction;

/**
 * Result of the install screen started from the apps pages. kind 2 (AppsFragment) reloads the
 * installed packages into its grid; kind 1 (the pager) tells the grid through the event bus. A
 * cancelled install changes nothing.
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
            EventBus.getDefault().post(new AppListChangedEvent());
        }
    }
}
