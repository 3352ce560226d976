package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of the playlist sheet (layout 2131558442): the song list, its title and the clear button. */
public final class ListItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final TextView btnClear;

    public ListItemBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView, @NonNull TextView txtTitle, @NonNull TextView btnClear) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.txtTitle = txtTitle;
        this.btnClear = btnClear;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
