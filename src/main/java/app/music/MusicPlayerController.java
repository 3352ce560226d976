package app.music;

import app.config.DebugConfig;
import app.view.ViewHelper;
import api.client.ApiFactory;

import android.os.BaseBundle;
import android.util.Log;

import androidx.media3.common.h_2;
import androidx.media3.common.i_2;
import androidx.media3.common.j_2;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import json.TypeUtil;
import jsonutil.JsonUtil;
import playback.PlaybackException;

/**
 * Process-wide holder for the player, playlist, current song and listeners. All state is static so
 * any screen can read it directly.
 */
public final class MusicPlayerController implements j_2.c_2 {
    public static PrivacySongInfo currentSong = null;
    public static int currentIndex = 0;
    
    public static j_2 player = null;
    public static final MMKV kv = MMKV.b("music_player_controller.kv");
    public static final MusicPlayerController INSTANCE = new MusicPlayerController();
    public static final ArrayList<PlaybackListener> listeners = new ArrayList<>();
    public static final ArrayList<PrivacySongInfo> playlist = new ArrayList<>();
    
    /**
     * Modes 0 and 1 both pass 2 to l and differ only in the flag given to v. Mode 2 passes 1 with
     * the flag off. Other values, or no player, change nothing.
     */
    public static void setRepeatMode(int i) {
        j_2 currentPlayer = player;
        if (currentPlayer == null) {
            return;
        }
        if (i == 0) {
            currentPlayer.l(2);
            player.v(false);
        } else if (i == 1) {
            currentPlayer.l(2);
            player.v(true);
        } else if (i == 2) {
            currentPlayer.l(1);
            player.v(false);
        }
    }

    @Override // androidx.media3.common.j_2.c_2
    public final void onIsPlayingChanged(boolean isPlaying) {
        // Forwards to every listener in registration order.
        Iterator<PlaybackListener> it = listeners.iterator();
        while (it.hasNext()) {
            PlaybackListener playBackCallback = it.next();
            playBackCallback.onIsPlayingChanged(isPlaying);
        }
    }

    @Override // androidx.media3.common.j_2.c_2
    public final synchronized void onMediaItemTransition(h_2 mediaItem, int index) {
        String str;
        if (mediaItem != null) {
            str = mediaItem.a;
        } else {
            str = null;
        }
        if (str == null) {
            return;
        }
        Iterator<PrivacySongInfo> it = playlist.iterator();
        while (it.hasNext()) {
            PrivacySongInfo next = it.next();
            if (ViewHelper.areEqual(next.id, str)) {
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

    @Override // androidx.media3.common.j_2.c_2
    public final synchronized void onMediaMetadataChanged(i_2 mediaMetadata) {
        String str;
        BaseBundle baseBundle = mediaMetadata.I;
        if (baseBundle != null) {
            str = baseBundle.getString("media_id");
        } else {
            str = null;
        }
        if (str != null && mediaMetadata.a != null) {
            Iterator<PrivacySongInfo> it = playlist.iterator();
            while (it.hasNext()) {
                PrivacySongInfo next = it.next();
                if (ViewHelper.areEqual(next.id, str)) {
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

    @Override // androidx.media3.common.j_2.c_2
    public final void onPlayerError(PlaybackException error) {
        String str = "onPlayerError " + error;
        if (DebugConfig.debug) {
            Log.d("MusicPlayerController", str);
        }
    }

    @Override // androidx.media3.common.j_2.c_2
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
            String json = ApiFactory.moshi.adapter(TypeUtil.newParameterizedType(List.class, PrivacySongInfo.class), JsonUtil.NO_ANNOTATIONS, null).toJson(playlist);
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
            } else if (ViewHelper.areEqual(playlist.get(position).id, str)) {
                index = position;
                break;
            } else {
                position++;
            }
        }
        if (index != -1) {
            j_2 currentPlayer = player;
            boolean playing = false;
            if (currentPlayer != null && currentPlayer.isPlaying()) {
                playing = true;
            }
            if (!playing) {
                player.q(index, 0);
                player.g();
            } else if (this.currentSong != null && ViewHelper.areEqual(str, currentSong.id)) {
                // already playing this song
            } else {
                player.q(index, 0);
                player.g();
            }
        }
    }

    /**
     * Listeners are told the new state right after stop or g.
     */
    public final void togglePlayPause() {
        if (player == null) {
            return;
        }
        boolean isPlaying = player.isPlaying();
        if (isPlaying) {
            player.stop();
            onIsPlayingChanged(false);
            return;
        }
        player.g();
        onIsPlayingChanged(true);
    }
    
    /**
     * A new listener gets the playing state, index and song at once, so it need not wait for the
     * next change. The song is sent only if one is set.
     */
    public final synchronized void addListener(PlaybackListener playBackCallback) {
        this.listeners.add(playBackCallback);
        boolean isPlaying = false;
        j_2 currentPlayer = player;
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
