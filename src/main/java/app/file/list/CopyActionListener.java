package app.file.list;

import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;

import java.util.ArrayList;

/**
 * Runs once the confirmation dialog is accepted.
 */
public final class CopyActionListener implements S8.i_2.d_2 {
    public final FileManagerActivity activity;

    public CopyActionListener(FileManagerActivity fileManagerActivity) {
        this.activity = fileManagerActivity;
    }

    @Override
    public final void f() {
        int i = FileManagerActivity.DEFAULT_CODE;
        FileManagerActivity fileManagerActivity = this.activity;
        // The selection is read at confirm time, and its size sets the progress total.
        ArrayList selectedItems = fileManagerActivity.getAdapter().getSelectedItems();
        fileManagerActivity.showProgressDialog(fileManagerActivity.getString(2131951924), selectedItems.size(), new FileSortDialogListener(fileManagerActivity, selectedItems));
    }
}
