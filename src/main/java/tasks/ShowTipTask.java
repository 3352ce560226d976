package tasks;

import android.app.Activity;
import android.view.Gravity;

import tip.TipController;
import tip.TipPopupWindow;

/**
 * Shows the permission tip at the top of the activity, unless the request finished in the
 * meantime or the activity is going away. kind is the post site's tag; only 19 posts it.
 */
public final class ShowTipTask implements Runnable {
    public final TipController controller;
    public final int kind;
    public final Activity activity;

    public ShowTipTask(TipController controller, int kind, Activity activity) {
        this.controller = controller;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        TipController controller = this.controller;
        if (!controller.showing || this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        TipPopupWindow popup = new TipPopupWindow(this.activity, controller.title, controller.message);
        controller.popup = popup;
        popup.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        popup.showAnimator.start();
    }
}
