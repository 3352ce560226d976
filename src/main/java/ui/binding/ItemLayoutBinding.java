package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** A list item: logo, title, content text and time, in a RelativeLayout that is also the root. */
public final class ItemLayoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView time;

    public ItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logo, @NonNull RelativeLayout itemLayout,
            @NonNull TextView title, @NonNull TextView content, @NonNull TextView time) {
        this.rootView = rootView;
        this.logo = logo;
        this.itemLayout = itemLayout;
        this.title = title;
        this.content = content;
        this.time = time;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
