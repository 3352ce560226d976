package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixbevia.cat.system.demo.widget.FloatMusicPlayerView;

/**
 * Views of the floating mini-player (layout 2131558441): the draggable root, its rounded content,
 * a close and a play button on each side, and the cover.
 */
public final class FloatPlayerBinding implements ViewBinding {
    @NonNull
    public final FloatMusicPlayerView root;
    @NonNull
    public final View content;
    @NonNull
    public final AppCompatImageView closeStart;
    @NonNull
    public final AppCompatImageView playStart;
    @NonNull
    public final AppCompatImageView closeEnd;
    @NonNull
    public final AppCompatImageView playEnd;
    @NonNull
    public final ShapeableImageView cover;

    public FloatPlayerBinding(@NonNull FloatMusicPlayerView root, @NonNull View content, @NonNull AppCompatImageView closeStart,
            @NonNull AppCompatImageView playStart, @NonNull AppCompatImageView closeEnd, @NonNull AppCompatImageView playEnd,
            @NonNull ShapeableImageView cover) {
        this.root = root;
        this.content = content;
        this.closeStart = closeStart;
        this.playStart = playStart;
        this.closeEnd = closeEnd;
        this.playEnd = playEnd;
        this.cover = cover;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
