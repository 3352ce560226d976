package tip;

import tasks.ShowTipTask;

import U7.e_2;
import U7.f_2;
import U7.u_2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class TipController implements f_2 {
    public final String title;
    public final String message;
    public boolean showing;
    public TipPopupWindow popup;

    @Override
    public final void b(Activity anchor, ArrayList list, e_2 callback) {
        this.showing = true;
        u_2.a(anchor, list, this, callback);
        // showing is set at once, but the popup itself appears 200 ms later, posted to the main
        // thread through ShowTipTask.
        new Handler(Looper.getMainLooper()).postDelayed(new ShowTipTask(this, 19, anchor), 200);
    }

    @Override
    public final void g() {
        // popup stays null until something assigns it, so calling g() before then only clears the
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
