package listener;

/** A row's check state was changed by the user. */
public interface OnSelectionChangedListener<T> {
    void onSelectionChanged(T item, boolean isChecked);
}
