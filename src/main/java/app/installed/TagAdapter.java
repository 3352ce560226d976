/*
 * Builds view holders for the tag grid. Each row is inflated, and its three child views are looked
 * up one after another. They are then wrapped in an IconItemBinding handed to a TagViewHolder tied
 * to this adapter. selectedTag holds the chosen tag and is shared with the dialog and the holders.
 */
package app.installed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseRecyclerAdapter;

import ui.binding.IconItemBinding;

public final class TagAdapter extends BaseRecyclerAdapter {
    /**
     * Written by the dialog's item click listener. It is read by TagViewHolder.bind and
     * DebouncedClickListener.
     */
    public String selectedTag;
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(2131558432, viewGroup, false);
        
        // Id of the child view looked up last, reported if it is missing.
        int missingId = 2131362358;
        final ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131362358);
        if (icon != null) {
            // Each successful lookup advances missingId to the next view. If the title lookup
            // fails, for example, the message names the title's id.
            missingId = 2131362953;
            final TextView title = (TextView) ViewBindings.findChildViewById(view, 2131362953);
            if (title != null) {
                missingId = 2131362992;
                final TextView checkMark = (TextView) ViewBindings.findChildViewById(view, 2131362992);
                if (checkMark != null) {
                    // The inflated root must be a RelativeLayout, or this cast throws.
                    final RelativeLayout root = (RelativeLayout) view;
                    final var viewBinding = new IconItemBinding(root, icon, title, checkMark);
                    
                    return new TagViewHolder(viewBinding, this);
                }
            }
        }
        
        final String message = "Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId));
        // getResourceName turns the id into its resource name for the message.
        throw new NullPointerException(message);
    }
    
}
