package app.scale.view;

import android.view.View;

import com.flyjingfish.openimagefulllib.ScaleRelativeLayout;
import com.google.android.material.snackbar.Snackbar;

/**
 * kind 0 wraps a ScaleRelativeLayout click. Any other kind wraps a Snackbar action.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final View.OnClickListener listener;

    public ActionClickListener(Object target, View.OnClickListener listener, int kind) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        View.OnClickListener listener = this.listener;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                ((ScaleRelativeLayout) target).player.onClick(((ScaleRelativeLayout) target).getDrawable());
                // The layout's own handler runs first with its drawable. The extra listener is
                // optional here.
                if (listener != null) {
                    listener.onClick(v);
                }

                break;
            }
            default: {
                Snackbar snackbar = (Snackbar) target;
                // In this branch the listener must be non-null, and it runs before the snackbar is
                // dismissed (the public dismiss stands for the library's action dismissal).
                listener.onClick(v);
                snackbar.dismiss();
            }
        }
    }
}
