package app.dialog;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Keeps a dialog button disabled for five seconds, showing the seconds left after its text, then
 * enables it again with its own text.
 */
public final class ButtonCountdownTimer extends CountDownTimer {
    public final TextView button;

    public final String text;

    public ButtonCountdownTimer(TextView button, String text) {
        super(5000L, 1000L);
        this.button = button;
        this.text = text;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded up, so the first tick shows 5 and the last 1.
        long seconds = (millisUntilFinished + 999L) / 1000L;
        button.setText(text + " (" + seconds + "s)");
        button.setEnabled(false);
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
