package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

/** Views of the preview overlay (layout 2131558495): header with back, name, date, size, check box; thumbnail strip. */
public final class FilePreviewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView backView;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final RecyclerView thumbnailList;
    @NonNull
    public final RelativeLayout headerBar;

    public FilePreviewBinding(@NonNull RelativeLayout root, @NonNull ImageView backView, @NonNull AppCompatCheckBox checkBox, @NonNull TextView dateText, @NonNull TextView nameText, @NonNull TextView sizeText, @NonNull RecyclerView thumbnailList, @NonNull RelativeLayout headerBar) {
        this.root = root;
        this.backView = backView;
        this.checkBox = checkBox;
        this.dateText = dateText;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.thumbnailList = thumbnailList;
        this.headerBar = headerBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
