/*
 * Starts deleting a list of files of the activity's current type when a dialog is shown. onShow
 * builds a DeleteFileCoroutine from the file type, the stored list and the view model, then runs
 * it through launchOnUI.
 */
package app.file.list;

import android.content.DialogInterface;

import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;

import app.file.tasks.DeleteFileCoroutine;
import app.file.tasks.FileManagerViewModel;

import java.util.ArrayList;
import java.util.List;

public final class FileListDialogListener implements DialogInterface.OnShowListener {
    public FileListDialogListener(FileManagerActivity mActivity, ArrayList arrayList) {
        files = arrayList;
        activity = mActivity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {

        int i = FileManagerActivity.DEFAULT_CODE;
        FileManagerActivity mActivity = activity;
        FileManagerViewModel mViewModel = mActivity.getViewModel();
        // The type is read when the dialog appears, not when the listener is built, so it reflects
        // the activity's current file type.
        String fileType = mActivity.getFileType();
        List<Object> files = this.files;
        mViewModel.launchOnUI(new DeleteFileCoroutine(fileType, (ArrayList) files, mViewModel));
    }

    public final List files;
    public final FileManagerActivity activity;
}
