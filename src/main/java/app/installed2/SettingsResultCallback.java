package app.installed2;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.viewmodel.LoadPluginsTask;
import app.viewmodel.XPluginViewModel;

/** Result of the install screen started for a plugin: on success the plugin list is reloaded. */
public final class SettingsResultCallback implements ActivityResultCallback<ActivityResult> {
    public final PluginFragment fragment;

    public SettingsResultCallback(PluginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            XPluginViewModel viewModel = fragment.getViewModel();
            viewModel.launchOnUI(new LoadPluginsTask(viewModel, null));
        }
    }
}
