package app.file.list;

import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Progress of a file operation on the file manager: the value is the zero-based index of the file
 * just handled, so the dialog's bar moves to index + 1.
 */
public final class FileManagerProgressCallback implements Function1<Object, Object> {
    public final int kind;
    public final FileManagerActivity activity;

    public FileManagerProgressCallback(int kind, FileManagerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        MaterialDialog dialog = activity.progressDialog;
        if (dialog != null) {
            dialog.setProgress(((Integer) value) + 1);
        }
        return Unit.INSTANCE;
    }
}
