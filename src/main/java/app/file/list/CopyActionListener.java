/*
 * Positive-button callback that reads the file manager adapter's selection at click time. It opens
 * a progress dialog whose maximum is the selection size and hands the selected items to a
 * FileSortDialogListener. MoveConfirmClickListener registers it as its dialog's positive action.
 */
package app.file.list;

import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;

import java.util.ArrayList;

public final class CopyActionListener implements MaterialDialog.SingleButtonCallback {
    public final FileManagerActivity activity;

    public CopyActionListener(FileManagerActivity fileManagerActivity) {
        this.activity = fileManagerActivity;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        int i = FileManagerActivity.DEFAULT_CODE;
        FileManagerActivity fileManagerActivity = this.activity;
        ArrayList selectedItems = fileManagerActivity.getAdapter().getSelectedItems();
        fileManagerActivity.showProgressDialog(fileManagerActivity.getString(2131951924), selectedItems.size(), new FileSortDialogListener(fileManagerActivity, selectedItems));
    }
}
