package app.profile.list;


import androidx.recyclerview.widget.RecyclerView;

import app.base.OnItemClickListener;
import app.bind.AppListAdapter;
import listener.ItemLongClickListener;

import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileMainActivity;

/**
 * The app grid of the work profile's main screen: the same rows as the pro-mode page, with a tap
 * handler (mClickListener) and a long-press handler (mCallback).
 */
public final class ProfileAppsAdapter extends AppListAdapter {
    public final ProfileMainActivity activity;

    public OnItemClickListener mClickListener;

    public ItemLongClickListener mCallback;

    public ProfileAppsAdapter(ProfileMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The position is read at click time, so a row moved since binding reports its current place.
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION && mClickListener != null) {
                mClickListener.onItemClick(at, items.get(at));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int at = holder.getAdapterPosition();
            return at != RecyclerView.NO_POSITION && mCallback != null && mCallback.handleProfileOwnerApp(items.get(at));
        });
    }
}
