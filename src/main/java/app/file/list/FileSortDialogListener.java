/*
 * Starts moving the selected files out through an ExportOutFileJob when a dialog is shown. The job
 * is built from the stored list and the activity's view model, then run through launchOnUI.
 */
package app.file.list;

import android.content.DialogInterface;

import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;

import app.file.tasks.ExportOutFileJob;
import app.file.tasks.FileManagerViewModel;

import java.util.ArrayList;
import java.util.List;

public final class FileSortDialogListener implements DialogInterface.OnShowListener {
    public FileSortDialogListener(FileManagerActivity fileManagerActivity1, ArrayList list) {
        files = list;
        activity = fileManagerActivity1;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = FileManagerActivity.DEFAULT_CODE;
        FileManagerActivity fileManagerActivity = activity;
        FileManagerViewModel viewModel = fileManagerActivity.getViewModel();
        List<Object> selectedFiles = files;
        // The third argument to the job is passed as null.
        viewModel.launchOnUI(new ExportOutFileJob((ArrayList) selectedFiles, viewModel, null));
    }

    public final List files;
    public final FileManagerActivity activity;
}
