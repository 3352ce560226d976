/*
 * Intercepts permission requests so that a tip popup with a title and message can accompany them.
 * Launching sets showing, starts the PermissionFragment request, and then posts ShowTipTask on the
 * main thread 200 ms later. Finishing clears showing and dismisses the popup if one has been set.
 */
package tip;

import tasks.ShowTipTask;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class TipController implements IPermissionInterceptor {
    public final String title;
    public final String message;
    public boolean showing;
    public TipPopupWindow popup;

    @Override
    public final void launchPermissionRequest(Activity anchor, List<String> list, OnPermissionCallback callback) {
        this.showing = true;
        PermissionFragment.launch(anchor, list, this, callback);
        // The task is posted 200 ms after the request starts; if the request finishes within that
        // time, showing is already false when the task runs.
        new Handler(Looper.getMainLooper()).postDelayed(new ShowTipTask(this, 19, anchor), 200);
    }

    @Override
    public final void finishPermissionRequest(Activity activity, List<String> list, boolean skipRequest, OnPermissionCallback callback) {
        // popup stays null until ShowTipTask assigns it, so finishing before then only clears the
        // flag.
        this.showing = false;
        TipPopupWindow popup = this.popup;
        if (popup != null) {
            popup.dismiss();
        }
    }

    public TipController(String title, String message) {
        this.title = title;
        this.message = message;
    }

}
