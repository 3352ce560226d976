package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Views of one icon-tag cell (layout 2131558432): icon, label and the check mark of the chosen one. */
public final class IconItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView checkMark;

    public IconItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView checkMark) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.checkMark = checkMark;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
