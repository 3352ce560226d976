/*
 * Holds a LinearLayout root with two TextViews, first and second, all passed in by the caller;
 * getRoot returns the LinearLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextPairBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView first;

    @NonNull
    public final TextView second;

    public TextPairBinding(@NonNull LinearLayout rootView, @NonNull TextView first, @NonNull TextView second) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
