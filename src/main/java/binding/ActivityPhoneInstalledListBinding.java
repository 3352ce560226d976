package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixbevia.cat.system.demo.R;
import com.ixbevia.cat.system.demo.widget.VSearchView;
import com.ixbevia.cat.system.demo.widget.WaveSideBarView;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;

/**
 * The phone's app list: title bar, a search box that slides in over the content, the list with
 * its letter bar, and the status view shown instead of the list on errors.
 */
public final class ActivityPhoneInstalledListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ViewGroup contentLayout;

    @NonNull
    public final VSearchView searchView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final WaveSideBarView indexBar;

    @NonNull
    public final MultipleStatusView statusView;

    public ActivityPhoneInstalledListBinding(@NonNull LinearLayout root, @NonNull TitleBar titleBar, @NonNull ViewGroup contentLayout,
            @NonNull VSearchView searchView, @NonNull RecyclerView recyclerView, @NonNull WaveSideBarView indexBar,
            @NonNull MultipleStatusView statusView) {
        this.root = root;
        this.titleBar = titleBar;
        this.contentLayout = contentLayout;
        this.searchView = searchView;
        this.recyclerView = recyclerView;
        this.indexBar = indexBar;
        this.statusView = statusView;
    }

    @NonNull
    public static ActivityPhoneInstalledListBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_phone_installed_list, null, false);
        return new ActivityPhoneInstalledListBinding((LinearLayout) view, view.findViewById(R.id.installed_title_bar),
                view.findViewById(R.id.installed_content_layout), view.findViewById(R.id.installed_search_view),
                view.findViewById(R.id.installed_recycler_view), view.findViewById(R.id.installed_index_bar),
                view.findViewById(R.id.installed_status_view));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
