/*
 * Wraps a layout whose root is a single ImageView, and getRoot returns that ImageView unchanged.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class ImageBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ImageView rootView;

    public ImageBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
