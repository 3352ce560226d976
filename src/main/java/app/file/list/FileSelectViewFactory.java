/*
 * Supplies FileSelectActivity with one of two values, chosen by kind. Kind 0 adds a select-all
 * action, labelled from a string resource, to the activity's title bar and returns the TextView
 * that addAction yields. Any other kind inflates a new MainPageBinding from the activity's
 * inflater. Each invoke creates a new action or binding, so the caller must keep the result to
 * reuse one instance.
 */
package app.file.list;

import android.widget.TextView;

import com.ixbevia.cat.system.demo.ui.act.file.FileSelectActivity;
import com.ixbevia.cat.system.demo.ui.act.file.SelectAllAction;

import kotlin.jvm.functions.Function0;

import ui.binding.MainPageBinding;

public final class FileSelectViewFactory implements Function0<Object> {
    public final int kind;
    public final FileSelectActivity activity;

    public FileSelectViewFactory(FileSelectActivity fileSelectActivity, int i) {
        this.kind = i;
        this.activity = fileSelectActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        FileSelectActivity fileSelectActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = FileSelectActivity.DEFAULT_POSITION;
                String label = fileSelectActivity.getString(2131951929);
                SelectAllAction selectAllAction = new SelectAllAction(fileSelectActivity, label);
                // The cast assumes that addAction returns a TextView for this action; any other
                // view type throws ClassCastException.
                return (TextView) fileSelectActivity.getBinding().titleBar.addAction(selectAllAction);
            default:
                int i3 = FileSelectActivity.DEFAULT_POSITION;
                return MainPageBinding.inflate(fileSelectActivity.getLayoutInflater());
        }
    }
}
