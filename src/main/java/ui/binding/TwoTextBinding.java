/*
 * Holds a layout whose root is a TextView, along with a second TextView named subtitleText.
 * getRoot returns the root TextView.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TwoTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView subtitleText;

    public TwoTextBinding(@NonNull TextView rootView, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
