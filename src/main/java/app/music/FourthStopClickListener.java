/*
 * Toggles play and pause when playEnd is tapped. A tap is accepted only if 500 ms have passed
 * since the last accepted one and the button is at least 0.95 opaque, so a faded-out button does
 * nothing.
 */
package app.music;

import android.os.SystemClock;
import android.view.View;

public final class FourthStopClickListener implements View.OnClickListener {
    public long lastClickTime;
    public final FloatingPlayerWindow host;

    public FourthStopClickListener(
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
            if (host.getViews().playEnd.getAlpha() >= 0.95F) {
                MusicPlayerController.INSTANCE.togglePlayPause();
            }
        }
    }
}
