package com.ixbevia.cat.system.demo.ui.act.file;

import app.adapter.ItemPredicate;

import app.file.db.PrivacyFileInfo;

import com.ixbevia.cat.system.demo.R;

public final class SelectableFilter implements ItemPredicate<PrivacyFileInfo> {
    public final FileManagerActivity activity;
    public SelectableFilter(FileManagerActivity activity){
        this.activity = activity;
    }
    @Override
    public final boolean test(PrivacyFileInfo item) {
        boolean enable = !activity.getAdapter().upperFragmentMode && !item.isUnset();
        if(enable) {
            activity.getAdapter().upperFragmentMode = true;
            activity.getBinding().titleBar.getLeftText().setText(activity.getString(R.string.title_cancel));
            activity.updateSelectMode();
        }
        return enable;

    }
}
