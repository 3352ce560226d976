/*
 * Forwards a checkbox change on a selectable file row to the adapter's selection listener, then
 * shows or hides the row's selection overlay to match the new state.
 */
package app.file.list;

import android.widget.CompoundButton;

import app.file.db.PrivacyFileInfo;

public final class FileCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * The int argument is not stored. The listener only needs the holder and the item bound with
     * it.
     */
    public FileCheckChangeListener(SelectableFileHolder selectableFileHolder, PrivacyFileInfo privacyFileInfo, int i) {
        holder = selectableFileHolder;
        item = privacyFileInfo;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SelectableFileHolder selectableFileHolder = holder;
        // The selection listener must be non-null here. SelectableFileHolder attaches this
        // listener only after checking that it is.
        selectableFileHolder.adapter.selectionListener.onSelectionChanged(item, z);
        selectableFileHolder.setSelectionVisible(z);
    }

    public final PrivacyFileInfo item;
    public final SelectableFileHolder holder;
}
