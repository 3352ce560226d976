/*
 * Skips to the next item on the controller's Media3 player when tapped; if no player exists, the
 * tap does nothing.
 */
package app.music;

import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.file.music.MusicPlayerActivity;

public final class PlayerNextClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int ignored = MusicPlayerActivity.INITIAL_INDEX;
        androidx.media3.common.Player player = MusicPlayerController.player;
        if (player != null) {
            player.seekToNext();
        }
    }
}
