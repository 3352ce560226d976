/*
 * Gives each position in the file grid its span count from the adapter's view type. The activity's
 * current adapter is asked on every call.
 */
package app.file.list;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixbevia.cat.system.demo.ui.act.file.FileSelectActivity;

public final class FileSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FileSelectActivity activity;

    public FileSpanSizeLookup(FileSelectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        FileSelectActivity activity = this.activity;
        // Items of view type 2 take one span, all others three.
        return activity.getAdapter().getItemViewType(position) != 2 ? 3 : 1;
    }
}
