/*
 * Click handler that opens a confirmation dialog for the files selected in FileManagerActivity.
 * The positive button runs CopyActionListener, and the negative button only dismisses the dialog.
 * Title and message share one argument: a fixed single-item label when selectedCount is exactly 1,
 * and a count label filled with selectedCount otherwise.
 */
package app.file.list;

import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import android.os.SystemClock;
import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;

public final class MoveConfirmClickListener implements View.OnClickListener {
    public long lastClickTime;
    public final FileManagerActivity activity;

    public MoveConfirmClickListener(FileManagerActivity fileManagerActivity) {
        this.activity = fileManagerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Clicks within 500 ms of uptime after the last accepted one are ignored, so a fast double
        // tap cannot open two dialogs.
        if (SystemClock.uptimeMillis() - this.lastClickTime > 500) {
            this.lastClickTime = SystemClock.uptimeMillis();
            int i = FileManagerActivity.DEFAULT_CODE;
            FileManagerActivity fileManagerActivity = this.activity;
            String title = fileManagerActivity.getAdapter().selectedCount == 1 ? fileManagerActivity.getString(2131951923, fileManagerActivity.getString(2131951934)) : fileManagerActivity.getString(2131951923, fileManagerActivity.getString(2131951917, Integer.valueOf(fileManagerActivity.getAdapter().selectedCount)));
            String message = fileManagerActivity.getAdapter().selectedCount == 1 ? fileManagerActivity.getString(2131951922, fileManagerActivity.getString(2131951934)) : fileManagerActivity.getString(2131951922, fileManagerActivity.getString(2131951917, Integer.valueOf(fileManagerActivity.getAdapter().selectedCount)));
            MaterialDialog.Builder builder = new MaterialDialog.Builder(fileManagerActivity);
            builder.title(title);
            builder.content(message);
            builder.positiveText(2131951781);
            builder.onPositive(new CopyActionListener(fileManagerActivity));
            builder.negativeText(2131952044);
            builder.show();
        }
    }
}
