/*
 * Binds a list screen made of a RecyclerView and a MultipleStatusView under a FrameLayout root,
 * and builds the binding from the inflated layout, throwing when either child is missing.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.statelayout.MultipleStatusView;

public final class FrameListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MultipleStatusView statusView;

    public FrameListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list, @NonNull MultipleStatusView statusView) {
        this.rootView = rootView;
        this.list = list;
        this.statusView = statusView;
    }

    /** Inflates layout 2131558667: list 2131362740 and status view 2131362855 in a FrameLayout. */
    @NonNull
    public static FrameListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied until the view is
        // added to a parent.
        View root = inflater.inflate(2131558667, null, false);
        // missingId always holds the id of the lookup in progress, so the exception names the
        // first absent view. If the list is found but the status view is not, it names the status
        // view.
        int missingId = 2131362740;
        RecyclerView list = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362740);
        if (list != null) {
            missingId = 2131362855;
            MultipleStatusView statusView = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362855);
            if (statusView != null) {
                // The cast requires the layout's root element to be a FrameLayout.
                return new FrameListBinding((FrameLayout) root, list, statusView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
