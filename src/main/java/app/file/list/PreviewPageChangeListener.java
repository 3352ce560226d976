/*
 * Page-selection callback registered by FilePreviewFragment. On each page change it makes the
 * shown item the fragment's currentFile, fills the header and checkbox from it, and keeps the
 * thumbnail strip in step with the page.
 */
package app.file.list;

import android.text.format.Formatter;
import android.widget.TextView;

import com.ixbevia.cat.system.demo.App;

import java.util.ArrayList;

import app.file.db.PrivacyFileInfo;

public final class PreviewPageChangeListener implements com.flyjingfish.openimagelib.listener.OnSelectMediaListener {
    public final FilePreviewFragment fragment;

    public PreviewPageChangeListener(FilePreviewFragment filePreviewFragment) {
        this.fragment = filePreviewFragment;
    }

    @Override
    public final void onSelect(ArrayList arrayList, com.flyjingfish.openimagelib.beans.OpenImageUrl item, int i) {
        FilePreviewFragment filePreviewFragment = this.fragment;
        // The viewer's item is cast to PrivacyFileInfo, so every item passed to the previewer must
        // be one.
        PrivacyFileInfo privacyFileInfo = (PrivacyFileInfo) item;
        filePreviewFragment.currentFile = privacyFileInfo;
        filePreviewFragment.binding.dateText.setText(privacyFileInfo.getDateText());
        filePreviewFragment.binding.nameText.setText(filePreviewFragment.currentFile.fileName);
        TextView sizeText = filePreviewFragment.binding.sizeText;
        sizeText.setText(Formatter.formatFileSize(App.instance, filePreviewFragment.currentFile.originSize));
        // setChecked runs the fragment's onCheckedChanged only when the state changes. currentFile
        // is already set to this item by then, so the write and event target the new page.
        filePreviewFragment.binding.checkBox.setChecked(filePreviewFragment.currentFile.paused);
        FileItemAdapter fileItemAdapter = filePreviewFragment.thumbnailAdapter;
        // Fills the thumbnails on first use, otherwise scrolls to the shown item.
        if (fileItemAdapter.items.isEmpty()) {
            fileItemAdapter.setItems(arrayList);
            fileItemAdapter.notifyDataSetChanged();
            // Example: when opening on page 7, the list is filled and 7 is stored, and the first
            // thumbnail to attach scrolls the strip to 7. Later page changes scroll directly.
            fileItemAdapter.layoutMode = i;
        } else {
            filePreviewFragment.binding.thumbnailList.smoothScrollToPosition(i);
        }
    }
}
