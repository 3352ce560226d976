package ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The pro-mode page: the app grid, its empty state, and the container the menu overlay joins. */
public final class FragmentProfileOwnerBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ViewGroup root;

    @NonNull
    public final ViewGroup container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProfileOwnerEmptyBinding emptyLayout;

    public FragmentProfileOwnerBinding(@NonNull ViewGroup root, @NonNull ViewGroup container, @NonNull RecyclerView recyclerView, @NonNull ProfileOwnerEmptyBinding emptyLayout) {
        this.root = root;
        this.container = container;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
