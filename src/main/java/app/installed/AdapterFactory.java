package app.installed;

import app.file.list.FileListAdapter;

import com.ixbevia.cat.system.demo.ui.act.file.FileSelectActivity;

import kotlin.jvm.functions.Function0;

/**
 * Builds a list adapter for a screen, chosen by kind; owner must be the type that kind casts to.
 */
public final class AdapterFactory implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public AdapterFactory(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 2: {
                // The file picker: rows always show their check box (not selectable-hidden), with
                // date headers, and tiles in check mode (mask 2) from the start.
                FileSelectActivity activity = (FileSelectActivity) owner;
                return new FileListAdapter(false, true, activity.fileType.getValue(), 2);
            }
            default:
                throw new IllegalArgumentException("No adapter of kind " + kind);
        }
    }
}
