/*
 * Extends the shared file list adapter to show a one-time long-press guide when the second list
 * item is attached to the window. The guide appears only when the preference
 * need_show_file_manager_guide is true (its default when absent) and item 1 is not unset. showOnce
 * is given the same key.
 */
package com.ixbevia.cat.system.demo.ui.act.file;

import app.file.db.PrivacyFileInfo;

import app.file.list.NoOpClickListener;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.guidview.GuideCaseView;

import display.DensityUtil;

import com.xuexiang.xui.widget.guidview.FocusShape;

import app.view.ViewHelper;

import app.base.BaseRecyclerViewHolder;

import prefs.PrefsHolder;

/**
 * 文件管理页面的文件列表适配器，首次在第二项上显示长按操作引导。
 */
public final class FileListAdapter extends app.file.list.FileListAdapter {
    public final FileManagerActivity activity;

    public FileListAdapter(FileManagerActivity fileManagerActivity, String str) {
        super(true, false, str, 4);
        this.activity = fileManagerActivity;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        BaseRecyclerViewHolder viewHolder = (BaseRecyclerViewHolder) holder;
        // The position is checked first, so items.get(1) is only reached when the attached holder
        // is at index 1 and is therefore in range.
        if (viewHolder.getAdapterPosition() == 1 && PrefsHolder.store.getBoolean("need_show_file_manager_guide", true) && !((PrivacyFileInfo) viewHolder.adapter.items.get(1)).isUnset()) {
            FileManagerActivity fileManagerActivity = this.activity;
            GuideCaseView.Builder guideBuilder = new GuideCaseView.Builder(fileManagerActivity);
            guideBuilder.focusOn(viewHolder.itemView);
            guideBuilder.title("长按此处，即可对私密文件执行删除或导出等操作");
            guideBuilder.focusShape(FocusShape.ROUNDED_RECTANGLE);
            guideBuilder.roundRectRadius(DensityUtil.dpToPx(fileManagerActivity, 15.0F));
            guideBuilder.setFocusClickListener(new NoOpClickListener());
            guideBuilder.dismissListener(new ViewHelper(1));
            guideBuilder.showOnce("need_show_file_manager_guide");
            guideBuilder.build().show();
        }
    }
}
