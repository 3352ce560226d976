/*
 * Binds a text row of the file list by setting its subtitle from the item's getDateText; no click
 * or selection handlers are attached.
 */
package app.file.list;

import app.base.BaseRecyclerAdapter;
import app.base.BaseRecyclerViewHolder;
import app.file.db.PrivacyFileInfo;
import ui.binding.TwoTextBinding;

/** Header row showing the item's date text. */
public final class TextItemHolder extends BaseRecyclerViewHolder<PrivacyFileInfo, TwoTextBinding, FileListAdapter> {
    public TextItemHolder(androidx.viewbinding.ViewBinding mBinding, BaseRecyclerAdapter baseRecyclerAdapter) {
        super(mBinding, baseRecyclerAdapter);
    }

    @Override
    public void bind(int i, Object v) {
        PrivacyFileInfo privacyFileInfo = (PrivacyFileInfo) v;
        binding.subtitleText.setText(privacyFileInfo.getDateText());
    }
}
