/*
 * Toggles play and pause through the controller on every tap, with no debounce and no visibility
 * check.
 */
package app.music;

import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.file.music.MusicPlayerActivity;

public final class StopClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int ignored = MusicPlayerActivity.INITIAL_INDEX;
        MusicPlayerController.INSTANCE.togglePlayPause();
    }
}
