/*
 * On each tap, advances the repeat mode, applies it to the controller, saves it under play_mode in
 * MMKV and passes the new value to every registered PlaybackListener.
 */
package app.music;

import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.file.music.MusicPlayerActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

public final class PlayModeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int ignored = MusicPlayerActivity.INITIAL_INDEX;
        // Cycles the play mode 0 -> 1 -> 2 -> 0
        int mode = (MusicPlayerController.currentIndex == 0) ? 1 : (MusicPlayerController.currentIndex == 1) ? 2 : 0;
        MusicPlayerController.setRepeatMode(mode);
        MusicPlayerController.currentIndex = mode;
        MMKV mmkv = MusicPlayerController.kv;
        mmkv.putInt("play_mode", mode);
        mmkv.apply();
        // Listeners are notified after currentIndex is stored, so each one reads the new mode.
        for (PlaybackListener listener : (ArrayList<PlaybackListener>) MusicPlayerController.listeners) {
            listener.onIndexChanged(MusicPlayerController.currentIndex);
        }
    }
}
