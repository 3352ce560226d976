/*
 * Sets how many grid spans each row takes in FileManagerActivity's list. An item whose adapter
 * view type is 2 takes 1 span, and every other item takes 3, so in a three-span grid type 2 items
 * sit three per row and other items fill the whole row.
 */
package com.ixbevia.cat.system.demo.ui.act.file;

import androidx.recyclerview.widget.GridLayoutManager;

public final class FileManagerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FileManagerActivity activity;
    public FileManagerSpanSizeLookup(FileManagerActivity activity){ this.activity = activity; }
    @Override
    public final int getSpanSize(int position) {
        if (activity.getAdapter().getItemViewType(position) != 2) {
            return 3;
        }
        return 1;
    }
}
