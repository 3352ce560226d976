package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevia.cat.system.demo.R;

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

    /** Inflated with no parent; the page's root is its own container. */
    @NonNull
    public static FragmentProfileOwnerBinding inflate(@NonNull LayoutInflater inflater) {
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.fragment_profile_owner, null, false);
        ProfileOwnerEmptyBinding empty = new ProfileOwnerEmptyBinding((LinearLayout) root.findViewById(R.id.profile_owner_empty),
                (TextView) root.findViewById(R.id.profile_owner_open));
        return new FragmentProfileOwnerBinding(root, root, (RecyclerView) root.findViewById(R.id.profile_owner_apps), empty);
    }
}
