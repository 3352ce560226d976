package app.bind;

import com.xuexiang.xui.widget.guidview.DismissListener;

/** Told when a guide closes; kind picks the guide, target its screen. */
public final class MultiCallback implements DismissListener {
    public final int kind;

    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss(String id) {
        finished();
    }

    @Override
    public void onSkipped(String id) {
        finished();
    }

    private void finished() {
        switch (kind) {
            case 0:
                // The last step of the pro-mode menu guide is gone, so the guide no longer shows.
                ((ProfileOwnerFragment) target).menuGuideShown = false;
                return;
            default:
                throw new IllegalArgumentException("MultiCallback kind " + kind);
        }
    }
}
