/*
 * Holds a RelativeLayout root with an ImageView and a divider View. The constructor takes the
 * image before the divider, the opposite of the field order.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class OverlayBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView image;

    public OverlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image, @NonNull View divider) {
        this.rootView = rootView;
        this.divider = divider;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
