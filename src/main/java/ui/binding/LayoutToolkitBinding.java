package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * Views of the tools page (layout 2131558503): one card per vault type and per tool, and the
 * file count of each type. Arguments come in the order of their view ids, which is the
 * alphabetical order of the names.
 */
public final class LayoutToolkitBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final LinearLayout allFilesCard;
    @NonNull
    public final LinearLayout appCard;
    @NonNull
    public final LinearLayout audioCard;
    @NonNull
    public final LinearLayout calcCard;
    @NonNull
    public final LinearLayout changeIconCard;
    @NonNull
    public final LinearLayout documentCard;
    @NonNull
    public final LinearLayout musicCard;
    @NonNull
    public final LinearLayout passwordCard;
    @NonNull
    public final LinearLayout photoCard;
    @NonNull
    public final LinearLayout videoCard;
    @NonNull
    public final LinearLayout zipCard;
    @NonNull
    public final TextView appCount;
    @NonNull
    public final TextView audioCount;
    @NonNull
    public final TextView documentCount;
    @NonNull
    public final TextView otherCount;
    @NonNull
    public final TextView photoCount;
    @NonNull
    public final TextView videoCount;
    @NonNull
    public final TextView zipCount;

    public LayoutToolkitBinding(@NonNull NestedScrollView root, @NonNull LinearLayout allFilesCard, @NonNull LinearLayout appCard, @NonNull LinearLayout audioCard, @NonNull LinearLayout calcCard, @NonNull LinearLayout changeIconCard, @NonNull LinearLayout documentCard, @NonNull LinearLayout musicCard, @NonNull LinearLayout passwordCard, @NonNull LinearLayout photoCard, @NonNull LinearLayout videoCard, @NonNull LinearLayout zipCard, @NonNull TextView appCount, @NonNull TextView audioCount, @NonNull TextView documentCount, @NonNull TextView otherCount, @NonNull TextView photoCount, @NonNull TextView videoCount, @NonNull TextView zipCount) {
        this.root = root;
        this.allFilesCard = allFilesCard;
        this.appCard = appCard;
        this.audioCard = audioCard;
        this.calcCard = calcCard;
        this.changeIconCard = changeIconCard;
        this.documentCard = documentCard;
        this.musicCard = musicCard;
        this.passwordCard = passwordCard;
        this.photoCard = photoCard;
        this.videoCard = videoCard;
        this.zipCard = zipCard;
        this.appCount = appCount;
        this.audioCount = audioCount;
        this.documentCount = documentCount;
        this.otherCount = otherCount;
        this.photoCount = photoCount;
        this.videoCount = videoCount;
        this.zipCount = zipCount;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
