package app.bind;

import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles a LiveData value for a screen, chosen by kind; owner must be the type that kind casts to.
 */
public final class ScreenObserver implements Function1<Object, Object> {
    public final int kind;
    public final Object owner;

    public ScreenObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 1: {
                // Exported files were handed to the media scanner: the export is over, so the
                // file manager leaves selection mode. The exported items stay in the vault.
                FileManagerActivity activity = (FileManagerActivity) owner;
                if (activity.getAdapter().upperFragmentMode) {
                    activity.exitSelectionMode();
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("No handler of kind " + kind);
        }
    }
}
