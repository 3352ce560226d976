package app.installed2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.RowItemBinding;
import app.base.BaseRecyclerAdapter;
import app.base.OnItemClickListener;
import listener.ItemLongClickListener;

/**
 * Every row gets an AppViewHolder over a RowItemBinding, linked back to this adapter.
 */
public class AppListAdapter extends BaseRecyclerAdapter {
    /** Tap on a cell, with its position and AppInfo; may be null. */
    public OnItemClickListener clickHandler;

    /** Long press on a cell; returns true when it handled the press. May be null. */
    public ItemLongClickListener actionCallback;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new AppViewHolder(RowItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The position is read at click time, so a row moved since binding reports its current place.
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION && clickHandler != null) {
                clickHandler.onItemClick(at, items.get(at));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int at = holder.getAdapterPosition();
            return at != RecyclerView.NO_POSITION && actionCallback != null && actionCallback.handleProfileOwnerApp(items.get(at));
        });
    }
}
