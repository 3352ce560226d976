package app.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Row holder over a view binding, with a typed link back to its adapter. T is the row's item
 * type, B the binding and A the adapter; bind gets the item as Object, as its callers pass it.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRecyclerViewHolder<T, B extends ViewBinding, A extends BaseRecyclerAdapter>
        extends RecyclerView.ViewHolder {

    public final B binding;
    public final A adapter;

    public BaseRecyclerViewHolder(ViewBinding binding, BaseRecyclerAdapter adapter) {
        super(binding.getRoot());
        this.binding = (B) binding;
        this.adapter = (A) adapter;
    }

    public abstract void bind(int position, Object item);
}
