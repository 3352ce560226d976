package app.installed2;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.file.db.PrivacyFileInfo;
import app.file.list.FilePickerIntents;
import app.viewmodel.XPluginViewModel;
import app.viewmodel.XposedPluginInfoLoader;

/**
 * Result of the private-file picker opened from the empty plugin list: the first picked file is
 * read as a plugin APK, and its info arrives through pluginInfo (which opens the install screen).
 */
public final class FilePickResultCallback implements ActivityResultCallback<ActivityResult> {
    public final PluginFragment fragment;

    public FilePickResultCallback(PluginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || FilePickerIntents.items.isEmpty()) {
            return;
        }
        Object picked = FilePickerIntents.items.get(0);
        String path = picked instanceof PrivacyFileInfo ? ((PrivacyFileInfo) picked).filePath : String.valueOf(picked);
        // The hand-off list is emptied so a later pick starts fresh.
        FilePickerIntents.items.clear();
        XPluginViewModel viewModel = fragment.getViewModel();
        viewModel.launchOnUI(new XposedPluginInfoLoader(fragment.requireContext(), path, viewModel, null));
    }
}
