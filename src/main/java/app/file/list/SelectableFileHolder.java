/*
 * Binds one image tile in the file grid. It loads the thumbnail, opens the preview viewer when the
 * tile is tapped and handles the selection checkbox and overlay. The checkbox and overlay appear
 * only when the adapter's upperFragmentMode is on. When a selection listener is set, a
 * FileCheckChangeListener reports checkbox changes and keeps the overlay in step.
 */
package app.file.list;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.base.BaseRecyclerAdapter;
import app.base.BaseRecyclerViewHolder;
import app.file.db.PrivacyFileInfo;
import app.runtime.ViewUtils;
import ui.binding.ImageItemBinding;

public final class SelectableFileHolder extends BaseRecyclerViewHolder<PrivacyFileInfo, ImageItemBinding, FileListAdapter> {
    public SelectableFileHolder(androidx.viewbinding.ViewBinding mBinding, BaseRecyclerAdapter baseRecyclerAdapter) {
        super(mBinding, baseRecyclerAdapter);
    }

    @Override
    public void bind(int i, Object v) {
        PrivacyFileInfo privacyFileInfo = (PrivacyFileInfo) v;
        ImageItemBinding selectableFileBinding = binding;
        // The old listener is removed first, so setChecked during rebinding does not notify the
        // listener created for the previous item.
        selectableFileBinding.checkBox.setOnCheckedChangeListener(null);

        ViewUtils.loadImage(selectableFileBinding.iconView, privacyFileInfo.filePath, 2131230944, 12);
        ImagePreviewClickListener imagePreviewClickListener = new ImagePreviewClickListener(this);

        itemView.setOnClickListener(imagePreviewClickListener);
        FileListAdapter fileListAdapter = adapter;
        boolean upperFragmentMode = fileListAdapter.upperFragmentMode;
        AppCompatCheckBox appCompatCheckBox = selectableFileBinding.checkBox;
        // In upperFragmentMode the checkbox and overlay follow the item's paused flag. Otherwise
        // both are hidden whatever the flag holds.
        if (upperFragmentMode) {
            appCompatCheckBox.setVisibility(View.VISIBLE);
            appCompatCheckBox.setChecked(privacyFileInfo.paused);
            setSelectionVisible(privacyFileInfo.paused);
            // Without a selection listener the checkbox still shows the saved state, but toggling
            // it changes no selection and no overlay.
            if (fileListAdapter.selectionListener != null) {
                appCompatCheckBox.setOnCheckedChangeListener(new FileCheckChangeListener(this, privacyFileInfo, i));
                return;
            }
            return;
        }
        setSelectionVisible(false);
        appCompatCheckBox.setVisibility(View.GONE);

    }

    public static final int DEFAULT_TYPE = 0;
    /**
     * Shows the overlay when the row is selected and hides it otherwise. Both bind and
     * FileCheckChangeListener call this, so the overlay stays in step with the checkbox.
     */
    public final void setSelectionVisible(boolean z) {
        if (z) {
            ((ImageItemBinding) binding).overlay.setVisibility(View.VISIBLE);
        } else {
            ((ImageItemBinding) binding).overlay.setVisibility(View.GONE);
        }
    }
}
