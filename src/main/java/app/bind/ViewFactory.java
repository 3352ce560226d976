package app.bind;

import android.widget.TextView;

import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;
import com.ixbevia.cat.system.demo.ui.act.file.SelectionTitleAction;

import kotlin.jvm.functions.Function0;

/**
 * Builds a view for a screen, chosen by kind; owner must be the type that kind casts to.
 */
public final class ViewFactory implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public ViewFactory(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 5: {
                // The file manager's title-bar action: "add" outside selection mode, select-all
                // inside it. Its text view is kept so the label can follow the mode.
                FileManagerActivity activity = (FileManagerActivity) owner;
                SelectionTitleAction action = new SelectionTitleAction(activity, activity.getString(2131951925));
                return (TextView) activity.getBinding().titleBar.addAction(action);
            }
            default:
                throw new IllegalArgumentException("No view of kind " + kind);
        }
    }
}
