/*
 * Title-bar text action that checks or unchecks all rows at once. If the select-all label
 * currently shows the select-all string, every row is checked and the count becomes maxSelectable;
 * otherwise every row is unchecked and the count becomes zero.
 */
package com.ixbevia.cat.system.demo.ui.act.file;

import app.file.db.PrivacyFileInfo;

import android.widget.TextView;

import com.ixbevia.cat.system.demo.R;

import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class SelectAllAction extends TitleBar.TextAction {
    public final FileSelectActivity activity;

    public SelectAllAction(FileSelectActivity activity, String text) {
        super(text);
        this.activity = activity;
    }

    @Override
    public final void performAction(android.view.View view) {
        boolean checked;
        var adapter = activity.getAdapter();
        if(kotlin.jvm.internal.Intrinsics.areEqual(((TextView) activity.selectAllView.getValue()).getText(),
                activity.getString(R.string.title_select_all))) {
            adapter.selectedCount = adapter.maxSelectable;
            checked = true;
        } else {
            adapter.selectedCount = 0;
            checked = false;
        }
        for(Object item : activity.getAdapter().items) {
            // Rows whose isUnset() is true keep their current flag.
            if(((PrivacyFileInfo)item).isUnset()) {
                continue;
            }
            ((PrivacyFileInfo)item).paused = checked;
        }
        activity.getAdapter().notifyDataSetChanged();
        // Refreshing the label here makes the next tap go the other way.
        activity.updateSelectionUi();
    }
}
