package files;

import app.file.db.PrivacyFileInfo;
import app.ui.adapter.SelectionCallback;

import com.ixbevia.cat.system.demo.ui.act.file.FileSelectActivity;

/** Selection changes on a file-select screen; kind picks the screen, target is it. */
public final class FileSelectCallback implements SelectionCallback<PrivacyFileInfo> {
    public final int kind;

    public final Object target;

    public FileSelectCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSelectionChanged(PrivacyFileInfo item, boolean selected) {
        switch (kind) {
            case 0: {
                // FileSelectActivity: the item carries its checked state, the adapter the count,
                // and the screen's labels and bottom bar follow the count.
                FileSelectActivity activity = (FileSelectActivity) target;
                item.paused = selected;
                if (selected) {
                    activity.getAdapter().incrementSelected();
                } else {
                    activity.getAdapter().decrementSelected();
                }
                activity.updateSelectionUi();
                return;
            }
            default:
                throw new IllegalArgumentException("FileSelectCallback kind " + kind);
        }
    }
}
