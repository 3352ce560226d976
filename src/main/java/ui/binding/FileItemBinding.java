package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Views of a vault file row (layout_file_list_item). The cover panel holds the now-playing image
 * over the icon, so it is the indicator that audio rows show while their track plays. root is the
 * row's tap overlay (apk_ico): shown in the picker, where a tap checks the row, and gone in the
 * vault, where a tap opens the file. The row itself is rootView.
 */
public final class FileItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final Button root;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final View playingIndicator;
    @NonNull
    public final ImageView playButton;
    /** The image the music screen's cover animates from (shared element "share_image"). */
    @NonNull
    public final ImageView pw1;

    public FileItemBinding(@NonNull FrameLayout root, @NonNull Button apkIco, @NonNull FrameLayout coverPanel, @NonNull ImageView ico, @NonNull AppCompatCheckBox itemSelected, @NonNull TextView nameTxt, @NonNull TextView pw, @NonNull ImageView pw1, @NonNull TextView sizeDateTxt) {
        this.rootView = root;
        this.root = apkIco;
        this.checkBox = itemSelected;
        this.nameText = nameTxt;
        this.dateText = pw;
        this.sizeText = sizeDateTxt;
        this.iconView = ico;
        this.playingIndicator = coverPanel;
        this.playButton = pw1;
        this.pw1 = pw1;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
