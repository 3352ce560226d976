package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** The pro-mode page's empty state: a column with the "open pro mode" button. */
public final class ProfileOwnerEmptyBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView openButton;

    public ProfileOwnerEmptyBinding(@NonNull LinearLayout container, @NonNull TextView openButton) {
        this.container = container;
        this.openButton = openButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.container;
    }
}
