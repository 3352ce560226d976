/*
 * Toggles play and pause when playStart is tapped. A tap is accepted only after 500 ms have passed
 * since the last accepted one, and only while the button is at least 0.95 opaque.
 */
package app.music;

import android.os.SystemClock;
import android.view.View;

public final class ThirdStopClickListener implements View.OnClickListener {
    public long lastClickTime;
    public final FloatingPlayerWindow host;

    public ThirdStopClickListener(
            FloatingPlayerWindow host
    ) {
        this.host = host;
    }

    @Override
    public final void onClick(
            View view
    ) {
        if (SystemClock.uptimeMillis() - lastClickTime > 500) {
            lastClickTime = SystemClock.uptimeMillis();

            if (host.getViews().playStart.getAlpha() >= 0.95f) {
                MusicPlayerController.INSTANCE.togglePlayPause();
            }
        }
    }
}
