/*
 * Applies results from the file manager's view model to the activity, with the int given at
 * construction choosing the branch. Branch 0 takes a pair of items and total count, shows the
 * list, reloads the adapter and sets its selection limit. Any other id cancels the progress dialog
 * and ignores the value passed in.
 */
package app.file.list;

import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.List;

public final class FileManagerLoadCallback implements Function1<Object, Object> {
    /**
     * The id selects the branch in invoke: 0 handles the list result, and any other value handles
     * progress.
     */
    public FileManagerLoadCallback(FileManagerActivity activity, int i1) {
        callbackId = i1;
        fileManagerActivity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit;
        FileManagerActivity activity;
        switch (callbackId) {
            case 0:
                Pair pair = (Pair) obj;
                int i = FileManagerActivity.DEFAULT_CODE;
                activity = fileManagerActivity;
                // The status view (empty/loading) is hidden and the list shown.
                activity.getBinding().statusView.setVisibility(View.GONE);
                activity.getBinding().list.setVisibility(View.VISIBLE);
                activity.getAdapter().clear();
                // The second element sets maxSelectable. For example, a pair of 30 list entries
                // and 25 sets the limit to 25, while all 30 entries are shown.
                int total = ((Number) pair.getSecond()).intValue();
                activity.getAdapter().maxSelectable = total;
                activity.getAdapter().setItems((List) pair.getFirst());
                activity.getAdapter().notifyDataSetChanged();

                unit = kotlin.Unit.INSTANCE;
                return unit;
            default:
                // The progress integer is not read. Any value cancels the dialog, and a null
                // dialog is skipped.
                Integer progress = (Integer) obj;
                activity = fileManagerActivity;
                MaterialDialog progressDialog = activity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                unit = kotlin.Unit.INSTANCE;
                return unit;
        }
    }

    public final int callbackId;
    public final FileManagerActivity fileManagerActivity;
}
