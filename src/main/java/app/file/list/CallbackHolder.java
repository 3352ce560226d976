package app.file.list;

import com.hjq.permissions.OnPermissionCallback;
import com.ixbevia.cat.system.demo.ui.act.file.FileSelectActivity;

import java.util.List;

/**
 * Permission results for a screen, chosen by kind; owner must be the type that kind casts to.
 */
public final class CallbackHolder implements OnPermissionCallback {
    public final int kind;
    public final Object owner;

    public CallbackHolder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onGranted(List<String> permissions, boolean allGranted) {
        switch (kind) {
            case 0:
                // The picker checks again: with every media permission granted it loads the files.
                if (allGranted) {
                    ((FileSelectActivity) owner).checkPermission();
                }
                break;
            default:
                throw new IllegalArgumentException("No callback of kind " + kind);
        }
    }
}
