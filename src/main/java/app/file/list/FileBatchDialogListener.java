/*
 * Starts exporting a list of privacy files when a dialog is shown. onShow takes the activity's
 * view model and launches an ExportFilesCoroutine over the stored list through launchOnUI. The
 * export therefore begins at the moment the dialog appears, not on a button press.
 */
package app.file.list;

import android.content.DialogInterface;

import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;

import app.file.tasks.ExportFilesCoroutine;
import app.file.tasks.FileManagerViewModel;

import java.util.List;

import app.file.db.PrivacyFileInfo;

public final class FileBatchDialogListener implements DialogInterface.OnShowListener {
    public FileBatchDialogListener(FileManagerActivity fileManagerActivity, List list) {

        activity = fileManagerActivity;
        files = list;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {

        int i = FileManagerActivity.DEFAULT_CODE;
        FileManagerViewModel mViewModel = activity.getViewModel();
        List<PrivacyFileInfo> files = this.files;
        // The list is passed as given, so later changes to it by the caller can affect the export.
        mViewModel.launchOnUI(new ExportFilesCoroutine(files, mViewModel));
    }

    public final FileManagerActivity activity;
    public final List files;
}
