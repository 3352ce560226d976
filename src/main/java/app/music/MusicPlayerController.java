package app.music;

import app.config.DebugConfig;
import app.view.ViewHelper;
import api.client.ApiFactory;

import android.os.BaseBundle;
import android.util.Log;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.squareup.moshi.Types;

/**
 * Process-wide holder for the player, playlist, current song and listeners. All state is static so
 * any screen can read it directly.
 */
public final class MusicPlayerController implements Player.Listener {
    public static PrivacySongInfo currentSong = null;
    public static int currentIndex = 0;
    
    public static Player player = null;
    public static final MMKV kv = MMKV.mmkvWithID("music_player_controller.kv");
    public static final MusicPlayerController INSTANCE = new MusicPlayerController();
    public static final ArrayList<PlaybackListener> listeners = new ArrayList<>();
    public static final ArrayList<PrivacySongInfo> playlist = new ArrayList<>();
    
    /**
     * Modes 0 and 1 both repeat the whole list (REPEAT_MODE_ALL) and differ only in shuffle. Mode 2
     * repeats the current song (REPEAT_MODE_ONE) with shuffle off. Other values, or no player,
     * change nothing.
     */
    public static void setRepeatMode(int i) {
        Player currentPlayer = player;
        if (currentPlayer == null) {
            return;
        }
        if (i == 0) {
            currentPlayer.setRepeatMode(2);
            player.setShuffleModeEnabled(false);
        } else if (i == 1) {
            currentPlayer.setRepeatMode(2);
            player.setShuffleModeEnabled(true);
        } else if (i == 2) {
            currentPlayer.setRepeatMode(1);
            player.setShuffleModeEnabled(false);
        }
    }

    @Override // Player.Listener
    public final void onIsPlayingChanged(boolean isPlaying) {
        // Forwards to every listener in registration order.
        Iterator<PlaybackListener> it = listeners.iterator();
        while (it.hasNext()) {
            PlaybackListener playBackCallback = it.next();
            playBackCallback.onIsPlayingChanged(isPlaying);
        }
    }

    @Override // Player.Listener
    public final synchronized void onMediaItemTransition(MediaItem mediaItem, int index) {
        String str;
        if (mediaItem != null) {
            str = mediaItem.mediaId;
        } else {
            str = null;
        }
        if (str == null) {
            return;
        }
        Iterator<PrivacySongInfo> it = playlist.iterator();
        while (it.hasNext()) {
            PrivacySongInfo next = it.next();
            if (ViewHelper.equalsNullSafe(next.songId, str)) {
                PrivacySongInfo song = next;
                MusicPlayerController.currentSong = song;
                Iterator<PlaybackListener> listenerIt = listeners.iterator();
                while (listenerIt.hasNext()) {
                    PlaybackListener listener = listenerIt.next();
                    listener.onSongChanged(song);
                }
                return;
            }
        }
    }

    @Override // Player.Listener
    public final synchronized void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        String str;
        BaseBundle baseBundle = mediaMetadata.extras;
        if (baseBundle != null) {
            str = baseBundle.getString("media_id");
        } else {
            str = null;
        }
        if (str != null && mediaMetadata.title != null) {
            Iterator<PrivacySongInfo> it = playlist.iterator();
            while (it.hasNext()) {
                PrivacySongInfo next = it.next();
                if (ViewHelper.equalsNullSafe(next.songId, str)) {
                    PrivacySongInfo song = next;
                    MusicPlayerController.currentSong = song;
                    Iterator<PlaybackListener> listenerIt = listeners.iterator();
                    while (listenerIt.hasNext()) {
                        PlaybackListener listener = listenerIt.next();
                        listener.onSongChanged(song);
                    }
                    return;
                }
            }
        }
    }

    @Override // Player.Listener
    public final void onPlayerError(PlaybackException error) {
        String str = "onPlayerError " + error;
        if (DebugConfig.debug) {
            Log.d("MusicPlayerController", str);
        }
    }

    @Override // Player.Listener
    public final void onPlayerErrorChanged(PlaybackException error) {
        String str = "onPlayerErrorChanged " + error;
        if (DebugConfig.debug) {
            Log.d("MusicPlayerController", str);
        }
    }

    /**
     * Stores the whole playlist as JSON under "play_list". Any failure is swallowed and the stored
     * value stays as it was.
     */
    public static void savePlaylist() {
        try {
            String json = ApiFactory.moshi.<List<PrivacySongInfo>>adapter(Types.newParameterizedType(List.class, PrivacySongInfo.class)).toJson(playlist);
            MMKV store = MusicPlayerController.kv;
            store.putString("play_list", json);
            store.apply();
        } catch (Throwable e) {
        }
    }

    public final synchronized void removeListener(PlaybackListener playBackCallback) {
        listeners.remove(playBackCallback);
    }

    /**
     * Uses the first entry with that id. An unknown id or no player does nothing. Playback
     * restarts at position 0 unless that same song is already playing.
     */
    public final synchronized void seekToMedia(String str) {
        if (player == null) {
            return;
        }
        int index = -1;
        int size = playlist.size();
        int position = 0;
        while (true) {
            if (position >= size) {
                break;
            } else if (ViewHelper.equalsNullSafe(playlist.get(position).songId, str)) {
                index = position;
                break;
            } else {
                position++;
            }
        }
        if (index != -1) {
            Player currentPlayer = player;
            boolean playing = false;
            if (currentPlayer != null && currentPlayer.isPlaying()) {
                playing = true;
            }
            if (!playing) {
                player.seekTo(index, 0);
                player.play();
            } else if (this.currentSong != null && ViewHelper.equalsNullSafe(str, currentSong.songId)) {
                // already playing this song
            } else {
                player.seekTo(index, 0);
                player.play();
            }
        }
    }

    /**
     * Listeners are told the new state right after pause or play. Pausing (not stop) keeps the
     * player prepared, so a later play resumes where it was.
     */
    public final void togglePlayPause() {
        if (player == null) {
            return;
        }
        boolean isPlaying = player.isPlaying();
        if (isPlaying) {
            player.pause();
            onIsPlayingChanged(false);
            return;
        }
        player.play();
        onIsPlayingChanged(true);
    }
    
    /**
     * A new listener gets the playing state, index and song at once, so it need not wait for the
     * next change. The song is sent only if one is set.
     */
    public final synchronized void addListener(PlaybackListener playBackCallback) {
        this.listeners.add(playBackCallback);
        boolean isPlaying = false;
        Player currentPlayer = player;
        if (currentPlayer != null) {
            isPlaying = currentPlayer.isPlaying();
        }
        playBackCallback.onIsPlayingChanged(isPlaying);
        playBackCallback.onIndexChanged(currentIndex);
        PrivacySongInfo song = currentSong;
        if (song == null) {
            return;
        }
        playBackCallback.onSongChanged(song);
    }
}
