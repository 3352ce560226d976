package com.ixbevia.cat.system.demo.ui.act.file;

import app.file.db.PrivacyFileInfo;

import android.widget.TextView;

import com.ixbevia.cat.system.demo.R;

import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Title-bar action that checks or unchecks every item at once.
 */
public final class SelectAllAction extends TitleBar.c_2{
    public final FileSelectActivity activity;

    public SelectAllAction(FileSelectActivity activity, String text) {
        super(text);
        this.activity = activity;
    }

    @Override
    public final void b() {
        boolean checked;
        var adapter = activity.getAdapter();
        // The direction comes from the label text, so updateSelectionUi must keep that label
        // current.
        if(B6.a_2.m(((TextView) activity.selectAllView.a()).getText(),
                activity.getString(R.string.title_select_all))) {
            // The count is set directly rather than tallied from the items changed below.
            adapter.selectedCount = adapter.maxSelectable;
            checked = true;
        } else {
            adapter.selectedCount = 0;
            checked = false;
        }
        for(Object item : activity.getAdapter().d) {
            // Items whose isUnset is true keep their current state.
            if(((PrivacyFileInfo)item).isUnset()) {
                continue;
            }
            ((PrivacyFileInfo)item).paused = checked;
        }
        activity.getAdapter().i();
        activity.updateSelectionUi();
    }
}
