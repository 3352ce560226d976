package listener;

/** Long press on a list row; returns true when the press was handled. */
public interface OnItemLongClickListener<T> {
    boolean onItemLongClick(T item);
}
