package app.file.list;

import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;

import L9.d_2;
import L9.q_2;
import W9.l_2;
import app.dialog.ProgressDialog;

import java.util.List;

public final class FileManagerLoadCallback implements l_2 {
    /**
     * callbackId 0 handles a loaded list; any other value handles progress.
     */
    public FileManagerLoadCallback(FileManagerActivity activity, int i1) {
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
                int i = FileManagerActivity.DEFAULT_CODE;
                activity = fileManagerActivity;
                // The list is hidden and the loading view shown. This callback never shows the
                // list again.
                activity.getBinding().fileList.setVisibility(View.GONE);
                activity.getBinding().loadingView.setVisibility(View.VISIBLE);
                activity.getAdapter().clear();
                // The adapter is cleared first. Then pair.b is read as the selectable limit and
                // pair.a as the items.
                int total = ((Number) pair.b).intValue();
                activity.getAdapter().maxSelectable = total;
                activity.getAdapter().setItems((List) pair.a);
                activity.getAdapter().notifyDataSetChanged();

                unit = q_2.a;
                return unit;
            default:
                // The progress value is unused. Only the dialog is cancelled, if present.
                Integer progress = (Integer) obj;
                activity = fileManagerActivity;
                ProgressDialog progressDialog = activity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                unit = q_2.a;
                return unit;
        }
    }

    public final int callbackId;
    public final FileManagerActivity fileManagerActivity;
}
