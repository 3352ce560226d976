/*
 * Handles one of two clicks chosen by the id given at construction. Id 0 sets the
 * warning_password_tip flag to false in the shared MMKV store. Any other id tells the music
 * player, if one exists, to go back.
 */
package app.installed;

import android.view.View;

import androidx.media3.common.Player;

import app.music.MusicPlayerController;

import com.ixbevia.cat.system.demo.ui.act.CalcActivity;
import com.ixbevia.cat.system.demo.ui.act.file.music.MusicPlayerActivity;
import com.tencent.mmkv.MMKV;

import prefs.PrefsHolder;

public final class WarningTipOrMusicClickListener implements View.OnClickListener {
    
    public final int $id;
    
    public WarningTipOrMusicClickListener(int i) {
        $id = i;
    }
    
    @Override
    public final void onClick(final View view) {
        int _this = $id;
        
        switch (_this) {
            case 0: {
                final int unused = CalcActivity.DEFAULT_STATE;
                
                final MMKV prefs = PrefsHolder.store;
                final MMKV editor = PrefsHolder.store;
                editor.putBoolean("warning_password_tip", false);
                editor.apply();
                break;
            }
            default: {
                final int unused = MusicPlayerActivity.INITIAL_INDEX;
                
                MusicPlayerController.INSTANCE.getClass();
                Player player = MusicPlayerController.player;
                // A null player means there is nothing to seek, so the click is ignored.
                if (player != null) {
                    // seekToPrevious either restarts the current item or moves to the previous
                    // one, depending on the playback position and the player's settings.
                    player.seekToPrevious();
                }
                
                break;
            }
        }
        
    }
    
}
