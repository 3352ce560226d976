/*
 * Creates view holders for the playlist list. It inflates the row layout and looks up each
 * required child view by id, building a PlaylistItemBinding from them. Items and click handling
 * come from BaseRecyclerAdapter, and PlaylistViewHolder fills in each row.
 */
package app.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseRecyclerAdapter;
import app.bind.PlaylistItemBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaylistAdapter extends BaseRecyclerAdapter {
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(2131558443, viewGroup, false);
        // Each nested check sets id before its lookup, so if any view is missing, the code reaches
        // the throw below with id naming exactly that view.
        int id = 2131362281;
        FrameLayout indicatorContainer = (FrameLayout) ViewBindings.findChildViewById(itemView, 2131362281);
        if (indicatorContainer != null) {
            id = 2131362356;
            ImageView indicatorDot = (ImageView) ViewBindings.findChildViewById(itemView, 2131362356);
            if (indicatorDot != null) {
                id = 2131362390;
                TextView txtDuration = (TextView) ViewBindings.findChildViewById(itemView, 2131362390);
                if (txtDuration != null) {
                    id = 2131362392;
                    TextView txtTitle = (TextView) ViewBindings.findChildViewById(itemView, 2131362392);
                    if (txtTitle != null) {
                        id = 2131362393;
                        ImageView imgCover = (ImageView) ViewBindings.findChildViewById(itemView, 2131362393);
                        if (imgCover != null) {
                            id = 2131362394;
                            TextView txtSubtitle = (TextView) ViewBindings.findChildViewById(itemView, 2131362394);
                            if (txtSubtitle != null) {
                                // The row's root view must be a RelativeLayout. The holder
                                // receives this adapter as its owner.
                                return new PlaylistViewHolder(new PlaylistItemBinding((RelativeLayout) itemView, indicatorContainer, indicatorDot, txtDuration, txtTitle, imgCover, txtSubtitle), this);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a child view is missing from the layout; the message gives the
        // resource name of the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }
}
