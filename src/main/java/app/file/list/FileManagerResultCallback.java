package app.file.list;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;

import L9.d_2;
import L9.q_2;
import W9.l_2;
import app.dialog.ProgressDialog;
import app.event.FileChangedEvent;
import app.file.db.PrivacyFileDao;
import app.file.tasks.FileManagerViewModel;

import java.util.List;

public final class FileManagerResultCallback implements l_2 {
    /**
     * callbackId 0 shows a loaded result; any other value reloads after an operation.
     */
    public FileManagerResultCallback(FileManagerActivity activity, int i1) {
        callbackId = i1;
        fileManagerActivity = activity;
    }

    @Override
    public final Object b(Object obj) {
        q_2 unit;

        FileManagerActivity activity;
        switch (callbackId) {
            case 0:
                d_2 pair = (d_2) obj;

                int i;
                i = FileManagerActivity.DEFAULT_CODE;
                activity = this.fileManagerActivity;
                activity.getAdapter().clear();
                int count = ((Number) pair.b).intValue();
                // With zero files, the adapter stays empty after clear. The empty view gets its
                // text and a back button, and selection mode ends.
                if (count == 0) {
                    String string = activity.getString(2131951927);
                    activity.getBinding().fileList.showEmptyState();
                    TextView textView = activity.getBinding().fileList.getEmptyView().findViewById(2131362189);
                    textView.setText(string);
                    Button button = activity.getBinding().fileList.getEmptyView().findViewById(2131362188);
                    button.setOnClickListener(new ThrottledBackClickListener(activity));
                    button.setText(activity.getString(2131951925));
                    activity.getBinding().fileList.setVisibility(View.VISIBLE);
                    activity.exitSelectionMode();
                } else {
                    activity.getAdapter().setItems((List) pair.a);
                    activity.getAdapter().maxSelectable = ((Number) pair.b).intValue();
                    // Reset so a selection count from the previous list does not carry over.
                    activity.getAdapter().selectedCount = 0;
                }
                // Runs in both branches, so the view matches the cleared or refilled adapter.
                activity.getAdapter().notifyDataSetChanged();
                ProgressDialog progressDialog = activity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Posted on every result, after the dialog closes.
                Da.c_2.b().e(new FileChangedEvent());
                unit = q_2.a;
                return unit;
            default:
                // The Boolean result is unused. The list is rebuilt from the store either way.
                Boolean result = (Boolean) obj;
                activity = fileManagerActivity;
                ProgressDialog progressDialog2 = activity.progressDialog;
                if (progressDialog2 != null) {
                    progressDialog2.dismiss();
                }

                FileManagerViewModel mViewModel = activity.getViewModel();
                String type = activity.getFileType();
                List filesForType = PrivacyFileDao.filesForType(type);
                // The count is filesForType.size(), taken before addDividers, so any divider rows
                // never count toward the selectable limit.
                mViewModel.filesResult.i(new d_2(FileManagerViewModel.addDividers(type, filesForType), Integer.valueOf(filesForType.size())));
                Da.c_2.b().e(new FileChangedEvent());
                unit = q_2.a;
                return unit;
        }

    }

    public final int callbackId;
    public final FileManagerActivity fileManagerActivity;
}
