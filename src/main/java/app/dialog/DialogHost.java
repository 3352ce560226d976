package app.dialog;

import android.app.Activity;

/**
 * The screen a dialog is shown over; the dialog wrapper keeps it beside the dialog it shows.
 */
public final class DialogHost {
    public final Activity activity;

    public DialogHost(Activity activity) {
        this.activity = activity;
    }
}
