package com.ixbevia.cat.system.demo.ui.act.file;

import app.file.db.PrivacyFileInfo;

import app.file.list.BaseFileAdapter;
import app.file.list.NoOpClickListener;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.guidview.GuideCaseView;

import display.DensityUtil;

import guide.HighlightShape;

import app.view.ViewHelper;

import holder.BaseRecyclerViewHolder;

import prefs.PrefsHolder;

/**
 * 文件管理页面的文件列表适配器，首次在第二项上显示长按操作引导。
 */
public final class FileListAdapter extends BaseFileAdapter {
    public final FileManagerActivity activity;

    public FileListAdapter(FileManagerActivity fileManagerActivity, String str) {
        super(true, false, str, 4);
        this.activity = fileManagerActivity;
    }

    /**
     * Shows the long-press guide only when the holder's b() returns 1, the preference
     * need_show_file_manager_guide is true (default true) and the item at index 1 is set. The same
     * key is passed to the guide builder.
     */
    @Override
    public final void o(RecyclerView.B_2 holder) {
        BaseRecyclerViewHolder viewHolder = (BaseRecyclerViewHolder) holder;
        if (viewHolder.b() == 1 && PrefsHolder.store.getBoolean("need_show_file_manager_guide", true) && !((PrivacyFileInfo) viewHolder.adapter.items.get(1)).isUnset()) {
            FileManagerActivity fileManagerActivity = this.activity;
            GuideCaseView.c_2 guideBuilder = new GuideCaseView.c_2(fileManagerActivity);
            guideBuilder.b = viewHolder.a;
            guideBuilder.d = "长按此处，即可对私密文件执行删除或导出等操作";
            guideBuilder.h = HighlightShape.ROUNDED_RECTANGLE;
            guideBuilder.f = DensityUtil.dpToPx(fileManagerActivity, 15.0F);
            guideBuilder.j = new NoOpClickListener();
            guideBuilder.i = new ViewHelper(1);
            guideBuilder.c = "need_show_file_manager_guide";
            guideBuilder.a().d();
        }
    }
}
