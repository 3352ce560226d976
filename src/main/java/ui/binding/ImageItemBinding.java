package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.ixbevia.cat.system.demo.widget.AspectRatioImageView;

/** Views of a photo/video tile (layout_file_img_item): the image, its check box and the checked overlay. */
public final class ImageItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final AspectRatioImageView iconView;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final View overlay;

    public ImageItemBinding(@NonNull RelativeLayout root, @NonNull AspectRatioImageView itemImg, @NonNull AppCompatCheckBox itemSelected, @NonNull View selected) {
        this.root = root;
        this.iconView = itemImg;
        this.checkBox = itemSelected;
        this.overlay = selected;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
