/*
 * Click handler that shows a dialog with the number of selected files and their total size. The
 * count is the adapter's selectedCount, while the size is summed over the adapter's items. The
 * dialog has a single button, and clicks within 500 ms of the last accepted one are ignored.
 */
package app.file.list;

import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;

import java.util.ArrayList;

import app.file.db.PrivacyFileInfo;

public final class SelectionInfoClickListener implements View.OnClickListener {
    public long lastClickTime;
    public final FileManagerActivity activity;

    public SelectionInfoClickListener(FileManagerActivity fileManagerActivity) {
        this.activity = fileManagerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (SystemClock.uptimeMillis() - this.lastClickTime > 500) {
            this.lastClickTime = SystemClock.uptimeMillis();
            int i = FileManagerActivity.DEFAULT_CODE;
            FileManagerActivity fileManagerActivity = this.activity;
            // The adapter's items are cast to a list of PrivacyFileInfo; an item of any other type
            // fails in the loop.
            ArrayList<PrivacyFileInfo> arrayList = (ArrayList<PrivacyFileInfo>) fileManagerActivity.getAdapter().items;
            long totalSize = 0;
            // Sums the sizes of the selected files.
            for (PrivacyFileInfo privacyFileInfo : arrayList) {
                // Items for which isUnset() is true are skipped; the paused flag marks the
                // selected ones. For example, selected files of 1,000 and 2,500 bytes give 3,500
                // before formatting.
                if (!privacyFileInfo.isUnset() && privacyFileInfo.paused) {
                    totalSize += privacyFileInfo.originSize;
                }
            }
            // Formatter.formatFileSize turns the byte total into a readable size string for the
            // activity's locale.
            String info = fileManagerActivity.getString(2131951919, Integer.valueOf(fileManagerActivity.getAdapter().selectedCount), Formatter.formatFileSize(fileManagerActivity, totalSize));
            MaterialDialog.Builder builder = new MaterialDialog.Builder(fileManagerActivity);
            builder.title(fileManagerActivity.getString(2131951920));
            builder.content(info);
            builder.positiveText(2131951781);
            builder.show();
        }
    }
}
