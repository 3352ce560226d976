/*
 * Positive-button callback that DeleteConfirmClickListener registers on its confirmation dialog.
 * It reads the adapter's selection when the button is pressed and opens a progress dialog sized to
 * that selection. The items go to a FileListDialogListener.
 */
package app.file.list;

import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;

import java.util.ArrayList;

public final class DeleteActionListener implements MaterialDialog.SingleButtonCallback {
    public final FileManagerActivity activity;

    public DeleteActionListener(FileManagerActivity fileManagerActivity) {
        this.activity = fileManagerActivity;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        int i = FileManagerActivity.DEFAULT_CODE;
        FileManagerActivity fileManagerActivity = this.activity;
        ArrayList selectedItems = fileManagerActivity.getAdapter().getSelectedItems();
        fileManagerActivity.showProgressDialog(fileManagerActivity.getString(2131951915), selectedItems.size(), new FileListDialogListener(fileManagerActivity, selectedItems));
    }
}
