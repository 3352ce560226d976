package app.bind;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Views of one playlist row (layout 2131558443), found by PlaylistAdapter. */
public final class PlaylistItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final FrameLayout indicatorContainer;
    @NonNull
    public final ImageView indicatorDot;
    @NonNull
    public final TextView txtDuration;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final ImageView imgCover;
    @NonNull
    public final TextView txtSubtitle;

    public PlaylistItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout indicatorContainer, @NonNull ImageView indicatorDot,
            @NonNull TextView txtDuration, @NonNull TextView txtTitle, @NonNull ImageView imgCover, @NonNull TextView txtSubtitle) {
        this.rootView = rootView;
        this.indicatorContainer = indicatorContainer;
        this.indicatorDot = indicatorDot;
        this.txtDuration = txtDuration;
        this.txtTitle = txtTitle;
        this.imgCover = imgCover;
        this.txtSubtitle = txtSubtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
