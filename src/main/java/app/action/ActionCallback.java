package app.action;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of a layout included in a screen (a toolbar button and the like): the included root,
 * tagged with the kind of layout it is.
 */
public final class ActionCallback implements androidx.viewbinding.ViewBinding {
    public final int kind;

    @NonNull
    public final View root;

    public ActionCallback(int kind, @NonNull View root) {
        this.kind = kind;
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
