/*
 * On a debounced tap, sums the original sizes of the selected files in the activity's adapter. It
 * then shows a dialog with the selected count and that total as the quota the addition needs.
 */
package app.file.list;

import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.View;

import com.ixbevia.cat.system.demo.App;
import com.ixbevia.cat.system.demo.R;
import com.ixbevia.cat.system.demo.ui.act.file.FileSelectActivity;

import java.util.Iterator;

import app.file.db.PrivacyFileInfo;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

public final class SelectedSizeClickListener implements View.OnClickListener {
    public long lastClickTime;
    public final FileSelectActivity activity;

    public SelectedSizeClickListener(FileSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (SystemClock.uptimeMillis() - lastClickTime > 500) {
            lastClickTime = SystemClock.uptimeMillis();
            FileSelectActivity activity = this.activity;
            long totalSize = 0;
            Iterator it = activity.getAdapter().items.iterator();
            while (it.hasNext()) {
                PrivacyFileInfo fileMeta = (PrivacyFileInfo) it.next();
                // Selection is read from the paused flag; unset entries are skipped even when
                // marked.
                if (!fileMeta.isUnset() && fileMeta.paused) {
                    totalSize += fileMeta.originSize;
                }
            }
            // The count comes from the adapter's counter, while the size is recomputed by this
            // loop. For example, selected files of 2 MB and 3 MB give a formatted total of 5 MB.
            String message = activity.getString(R.string.tip_need_quota_to_add, new Object[]{activity.getAdapter().selectedCount, Formatter.formatFileSize(App.instance, totalSize)});
            // A single-button dialog: only the confirm text is set.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.title(activity.getString(R.string.cspace_left));
            builder.content(message);
            builder.positiveText(R.string.cmn_known);
            builder.show();
        }
    }
}
