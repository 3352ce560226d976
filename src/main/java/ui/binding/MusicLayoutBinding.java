package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/** Views of the music player screen (layout 2131558440), in the order MiscObjectFactory finds them. */
public final class MusicLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ShapeableImageView cover;
    @NonNull
    public final ShapeableImageView backgroundImage;
    @NonNull
    public final LinearLayout coverContainer;
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView currentTime;
    @NonNull
    public final TextView totalTime;
    @NonNull
    public final MaterialButton playButton;
    @NonNull
    public final MaterialButton previousButton;
    @NonNull
    public final MaterialButton nextButton;
    @NonNull
    public final MaterialButton playModeButton;
    @NonNull
    public final MaterialButton playlistButton;

    public MusicLayoutBinding(@NonNull FrameLayout root, @NonNull ShapeableImageView cover, @NonNull ShapeableImageView backgroundImage,
            @NonNull LinearLayout coverContainer, @NonNull AppCompatSeekBar seekBar, @NonNull TextView title, @NonNull TextView currentTime,
            @NonNull TextView totalTime, @NonNull MaterialButton playButton, @NonNull MaterialButton previousButton,
            @NonNull MaterialButton nextButton, @NonNull MaterialButton playModeButton, @NonNull MaterialButton playlistButton) {
        this.root = root;
        this.cover = cover;
        this.backgroundImage = backgroundImage;
        this.coverContainer = coverContainer;
        this.seekBar = seekBar;
        this.title = title;
        this.currentTime = currentTime;
        this.totalTime = totalTime;
        this.playButton = playButton;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.playModeButton = playModeButton;
        this.playlistButton = playlistButton;
    }

    @NonNull
    public static MusicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(2131558440, null, false));
    }

    /** Finds every child by id; the first one missing is reported by its resource name. */
    @NonNull
    public static MusicLayoutBinding bind(@NonNull View rootView) {
        int[] ids = {2131361969, 2131361972, 2131361985, 2131362118, 2131362119, 2131362167, 2131362606,
                2131362680, 2131362681, 2131362804, 2131362805, 2131362872};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new MusicLayoutBinding((FrameLayout) rootView, (ShapeableImageView) views[0], (ShapeableImageView) views[1],
                (LinearLayout) views[2], (AppCompatSeekBar) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6],
                (MaterialButton) views[7], (MaterialButton) views[8], (MaterialButton) views[9], (MaterialButton) views[10],
                (MaterialButton) views[11]);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
