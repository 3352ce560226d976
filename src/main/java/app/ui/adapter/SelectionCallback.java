package app.ui.adapter;

/** Told when a row's check state changes, with the row's item and its new state. */
public interface SelectionCallback<T> {
    void onSelectionChanged(T item, boolean selected);
}
