package app.dialog;

import android.content.DialogInterface;
import android.os.CountDownTimer;

import kotlin.jvm.internal.Ref;

/** Stops the dialog's countdown when the dialog goes away, so it does not tick on a gone button. */
public final class CountdownCancelOnDismiss implements DialogInterface.OnDismissListener {
    /** Holds the timer; it is set after the dialog (and this listener) are built. */
    public final Ref.ObjectRef<CountDownTimer> timerHolder;

    public CountdownCancelOnDismiss(Ref.ObjectRef<CountDownTimer> timerHolder) {
        this.timerHolder = timerHolder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        CountDownTimer timer = timerHolder.element;
        if (timer != null) {
            timer.cancel();
        }
    }
}
