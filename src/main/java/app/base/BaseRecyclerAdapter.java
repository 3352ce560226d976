package app.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a view binding per row: it owns the rows' data, hands each row to its
 * holder's bind and, when a click listener is set, reports row clicks with the row's item.
 */
public abstract class BaseRecyclerAdapter<T, B extends ViewBinding, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<T> items = new ArrayList<>();
    public OnItemClickListener<T> onItemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        OnItemClickListener<T> listener = onItemClickListener;
        if (listener != null) {
            // The position is read at click time, so a row moved since binding reports its current place.
            holder.itemView.setOnClickListener(v -> {
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    listener.onItemClick(at, items.get(at));
                }
            });
        }
        ((BaseRecyclerViewHolder) holder).bind(position, item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void addItems(List<? extends T> list) {
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /** Replaces the rows with a copy of the list. */
    public void setItems(List<? extends T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void clearItems() {
        clear();
    }

    /** Redraws every row, for callers that changed items in place. */
    public void refresh() {
        notifyDataSetChanged();
    }
}
