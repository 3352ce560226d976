/*
 * Relays a check box toggle to the adapter that owns the row, passing the row's item and its new
 * checked state to that adapter's selection listener. kind picks the branch: 0 means a file row
 * held by FileItemViewBinder, and any other value means a plugin row held by PluginViewHolder.
 * owner and item must match the kind, or the casts throw ClassCastException.
 */
package app.file.list;

import android.widget.CompoundButton;

import app.installed2.PluginAdapter;
import app.installed2.PluginAdapter.PluginViewHolder;
import app.base.BaseRecyclerViewHolder;
import app.file.db.PrivacyFileInfo;

import com.ixbevia.cat.system.demo.bean.AppInfo;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final BaseRecyclerViewHolder owner;
    public final Object item;

    /**
     * Only kind, owner and item are kept; position takes no part in dispatch.
     */
    public CheckedChangeListener(BaseRecyclerViewHolder owner, Object item, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override  // android.widget.CompoundButton$OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean z) {
        switch (kind) {
            case 0 -> {
                FileListAdapter fileListAdapter = (FileListAdapter) ((FileItemViewBinder) this.owner).adapter;
                fileListAdapter.selectionListener.onSelectionChanged((PrivacyFileInfo) this.item, z);
            }
            default -> {
                PluginAdapter installedAppAdapter = (PluginAdapter) ((PluginViewHolder) this.owner).adapter;
                installedAppAdapter.onSelectionChangedListener.onSelectionChanged((AppInfo) this.item, z);
            }
        }
    }
}
