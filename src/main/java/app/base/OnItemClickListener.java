package app.base;

/** Row click callback of BaseRecyclerAdapter: the clicked row's position and its item. */
public interface OnItemClickListener<T> {
    void onItemClick(int position, T item);
}
