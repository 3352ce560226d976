/*
 * Opens MusicPlayerActivity from the floating player's cover, with at most one launch accepted per
 * 500 ms.
 */
package app.music;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.file.music.MusicPlayerActivity;

import androidx.core.app.ActivityOptionsCompat;

public final class OpenPlayerClickListener implements View.OnClickListener {
    public final FloatingPlayerWindow host;
    public long lastClickTime;

    public OpenPlayerClickListener(
            FloatingPlayerWindow host
    ) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        if (SystemClock.uptimeMillis() - lastClickTime > 500L) {
            lastClickTime = SystemClock.uptimeMillis();

            final FloatingPlayerWindow host = this.host;
            // The cover is the shared element under the name share_image, so the started screen
            // must give its matching view the same transition name for the cover to animate
            // across.
            final Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    host.activity, host.getViews().cover, "share_image").toBundle();
            final Intent intent = new Intent(host.activity, MusicPlayerActivity.class);
            host.activity.startActivity(intent, bundle);
        }
    }
}
