/*
 * Applies one selection change to FileManagerActivity's adapter. It stores the new state in the
 * item's paused flag, moves selectedCount up or down by one, and refreshes the selection UI only
 * while upperFragmentMode is on.
 */
package com.ixbevia.cat.system.demo.ui.act.file;

import app.ui.adapter.SelectionCallback;

import app.file.db.PrivacyFileInfo;

public final class SelectionListener implements SelectionCallback<PrivacyFileInfo> {
    public final FileManagerActivity activity;
    public SelectionListener(FileManagerActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onSelectionChanged(PrivacyFileInfo item,boolean selected) {
        item.paused = selected;
        if(selected) {
            activity.getAdapter().incrementSelected();
        } else {
            activity.getAdapter().decrementSelected();
        }
        if(activity.getAdapter().upperFragmentMode){
            activity.updateSelectionUi();
        }
    }
}
