/*
 * Title bar text action for the file manager. Outside selection mode it opens the file selector
 * for adding files; in selection mode it toggles select-all. Both work by calling back into
 * FileManagerActivity.
 */
package com.ixbevia.cat.system.demo.ui.act.file;

import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * 文件页面 - 全选项的点击回调，用于处理全选和跳转到文件选择页面。
 */
public final class SelectionTitleAction extends TitleBar.TextAction {
    public final FileManagerActivity activity;

    public SelectionTitleAction(FileManagerActivity fileManagerActivity, String str) {
        super(str);
        this.activity = fileManagerActivity;
    }

    @Override
    public final void performAction(android.view.View view) {
        if (!this.activity.getAdapter().upperFragmentMode) {
            FileManagerActivity.openFileSelector(this.activity);
        } else {
            this.activity.toggleSelectAll();
        }
    }
}
