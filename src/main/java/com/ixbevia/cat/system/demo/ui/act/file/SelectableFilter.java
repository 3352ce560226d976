/*
 * Predicate with a side effect: it returns true only for an item that is not unset while the
 * adapter is not yet in upperFragmentMode. The first passing test switches that mode on, relabels
 * the title bar's left text to cancel and refreshes the selection UI, so every later test returns
 * false until something else clears the mode.
 */
package com.ixbevia.cat.system.demo.ui.act.file;

import java.util.function.Predicate;

import app.file.db.PrivacyFileInfo;

import com.ixbevia.cat.system.demo.R;

public final class SelectableFilter implements Predicate<PrivacyFileInfo> {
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
            activity.updateSelectionUi();
        }
        return enable;

    }
}
