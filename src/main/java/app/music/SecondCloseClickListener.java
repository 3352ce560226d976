/*
 * Dismisses the floating player when closeEnd is tapped while it is at least 0.95 opaque, with a
 * 500 ms debounce.
 */
package app.music;

import android.os.SystemClock;
import android.view.View;

public final class SecondCloseClickListener implements View.OnClickListener {
    public long lastClickTime;
    public final FloatingPlayerWindow host;

    public SecondCloseClickListener(
            FloatingPlayerWindow host
    ) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        if (SystemClock.uptimeMillis() - lastClickTime > 500) {
            // The time is recorded before the alpha check, so a tap on a hidden button still
            // blocks taps for the next 500 ms.
            lastClickTime = SystemClock.uptimeMillis();

            if (host.getViews().closeEnd.getAlpha() >= 0.95f) {
                host.dismiss();
            }
        }
    }
}
