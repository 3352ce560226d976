package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/** Views of one row of the phone's app list (layout 2131558628), with its letter header. */
public final class AppRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final RelativeLayout rlItem;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPackageName;
    @NonNull
    public final TextView tvLetter;

    public AppRowBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivIcon, @NonNull RelativeLayout rlItem,
            @NonNull TextView tvName, @NonNull TextView tvPackageName, @NonNull TextView tvLetter) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.rlItem = rlItem;
        this.tvName = tvName;
        this.tvPackageName = tvPackageName;
        this.tvLetter = tvLetter;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
