package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class ImageBinding implements Q2.a_2 {
    @NonNull
    public final ImageView rootView;

    public ImageBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View b() {
        return this.rootView;
    }
}
