/*
 * Handles the file manager's list reloads and finished operations, with the int given at
 * construction choosing the branch. Branch 0 takes a pair of items and count. For a count of 0 it
 * shows the empty state with a back button and leaves selection mode; otherwise it refills the
 * adapter and resets the selection. Any other id dismisses the progress dialog and re-queries
 * PrivacyFileDao for the current type, posting the new list to filesResult. Both branches post a
 * RefreshFilesEvent on the default EventBus, so other screens can update their counts.
 */
package app.file.list;

import org.greenrobot.eventbus.EventBus;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import app.event.RefreshFilesEvent;
import app.file.db.PrivacyFileDao;
import app.file.tasks.FileManagerViewModel;

import java.util.List;

public final class FileManagerResultCallback implements Function1<Object, Object> {
    public FileManagerResultCallback(FileManagerActivity activity, int i1) {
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

                int i;
                i = FileManagerActivity.DEFAULT_CODE;
                activity = this.fileManagerActivity;
                activity.getAdapter().clear();
                int count = ((Number) pair.getSecond()).intValue();
                // Only the count decides the empty case. A list that holds only divider entries
                // with a count of 0 still shows the empty state.
                if (count == 0) {
                    String string = activity.getString(2131951927);
                    activity.getBinding().statusView.showEmpty();
                    TextView textView = activity.getBinding().statusView.getEmptyView().findViewById(2131362189);
                    textView.setText(string);
                    Button button = activity.getBinding().statusView.getEmptyView().findViewById(2131362188);
                    // The empty view's button goes back through a throttled listener.
                    button.setOnClickListener(new ThrottledBackClickListener(activity));
                    button.setText(activity.getString(2131951925));
                    activity.getBinding().statusView.setVisibility(View.VISIBLE);
                    // Selection mode is exited here because no items remain to select.
                    activity.exitSelectionMode();
                } else {
                    activity.getAdapter().setItems((List) pair.getFirst());
                    activity.getAdapter().maxSelectable = ((Number) pair.getSecond()).intValue();
                    // The selected count is reset to zero because setItems replaced the list that
                    // any earlier selection referred to.
                    activity.getAdapter().selectedCount = 0;
                }
                activity.getAdapter().notifyDataSetChanged();
                // The dialog is dismissed in both cases, after the adapter has been notified, so
                // the new list is in place when the dialog goes away.
                MaterialDialog progressDialog = activity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                EventBus.getDefault().post(new RefreshFilesEvent());
                unit = kotlin.Unit.INSTANCE;
                return unit;
            default:
                // The Boolean outcome is ignored, so the list is reloaded whether the operation
                // succeeded or not.
                Boolean result = (Boolean) obj;
                activity = fileManagerActivity;
                MaterialDialog progressDialog2 = activity.progressDialog;
                if (progressDialog2 != null) {
                    progressDialog2.dismiss();
                }

                FileManagerViewModel mViewModel = activity.getViewModel();
                String type = activity.getFileType();
                List filesForType = PrivacyFileDao.filesForType(type);
                // postValue delivers the pair to filesResult observers on the main thread. The
                // pair holds the list with dividers from addDividers and the count of real files.
                // For example, 7 files spread over 2 dates give 7 as the second element, whatever
                // number of dividers is added.
                mViewModel.filesResult.postValue(new Pair(FileManagerViewModel.addDividers(type, filesForType), Integer.valueOf(filesForType.size())));
                EventBus.getDefault().post(new RefreshFilesEvent());
                unit = kotlin.Unit.INSTANCE;
                return unit;
        }

    }

    public final int callbackId;
    public final FileManagerActivity fileManagerActivity;
}
