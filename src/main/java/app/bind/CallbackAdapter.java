package app.bind;

import android.view.View;
import android.view.ViewParent;

import com.xuexiang.xui.widget.guidview.GuideCaseView;
import com.xuexiang.xui.widget.guidview.OnViewInflateListener;

/** Wires a guide's custom layout once inflated; kind picks the guide, target its screen. */
public final class CallbackAdapter implements OnViewInflateListener {
    public final int kind;

    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onViewInflated(View view) {
        switch (kind) {
            case 0:
                // ProfileOwnerFragment's tip step: tapping the tip closes it, so the queue moves on.
                view.setOnClickListener(v -> {
                    ViewParent parent = v.getParent();
                    if (parent instanceof GuideCaseView) {
                        ((GuideCaseView) parent).hide();
                    }
                });
                return;
            default:
                throw new IllegalArgumentException("CallbackAdapter kind " + kind);
        }
    }
}
