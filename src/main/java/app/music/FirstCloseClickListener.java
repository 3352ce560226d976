/*
 * Dismisses the floating player when closeStart is tapped. A tap is ignored if it comes within 500
 * ms of the last accepted one, or if the button is less than 0.95 opaque.
 */
package app.music;

import android.os.SystemClock;
import android.view.View;

public final class FirstCloseClickListener implements View.OnClickListener {
    public long lastClickTime;
    public final FloatingPlayerWindow host;

    public FirstCloseClickListener(
            FloatingPlayerWindow host
    ) {
        this.host = host;
    }

    @Override
    public final void onClick(
            View view
    ) {
        if (SystemClock.uptimeMillis() - lastClickTime > 500L) {
            lastClickTime = SystemClock.uptimeMillis();
            if (host.getViews().closeStart.getAlpha() >= 0.95F) {
                host.dismiss();
            }
        }
    }
}
