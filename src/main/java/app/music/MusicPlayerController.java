/*
 * Keeps the app-wide playback state in static fields and passes events from a Media3 player on to
 * registered PlaybackListener screens. The player is a MediaController that connect gets from
 * MusicService's session; until then player is null and most calls return without doing anything.
 * Player callbacks look up the current media id in playlist to set currentSong and notify
 * listeners, and addListener replays the present state to each new listener. The playlist and play
 * mode are kept in the MMKV store "music_player_controller.kv": savePlaylist writes the list as
 * JSON, and restore reads the mode and list back once a connection succeeds.
 */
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

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionToken;

import com.google.common.util.concurrent.ListenableFuture;
import com.ixbevia.cat.system.demo.App;
import com.ixbevia.cat.system.demo.ui.act.file.music.MusicService;

public final class MusicPlayerController implements Player.Listener {
    /**
     * The song the player is on, found by matching media ids. It is null until a transition or
     * metadata event finds the song in playlist.
     */
    public static PrivacySongInfo currentSong = null;
    /**
     * Play mode given to setRepeatMode. restore sets it from "play_mode", and addListener reports
     * it through onIndexChanged.
     */
    public static int currentIndex = 0;
    
    /**
     * Set by connect on success and cleared by the session's onDisconnected. Methods here check it
     * for null first, except restore, which runs only right after connect has set it.
     */
    public static Player player = null;
    public static final MMKV kv = MMKV.mmkvWithID("music_player_controller.kv");
    /**
     * The single instance registered as the player's listener. Because the state is static, its
     * methods are reached through INSTANCE.
     */
    public static final MusicPlayerController INSTANCE = new MusicPlayerController();
    /**
     * Receivers of state changes, in the order they registered. The list allows duplicates, so a
     * listener added twice is notified twice.
     */
    public static final ArrayList<PlaybackListener> listeners = new ArrayList<>();
    /**
     * Songs in the same order as the player's media items, so seekToMedia can use an index found
     * here as a player index. restore and the playlist sheet's clear button change both together.
     */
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
        // Passes the state to each listener in turn. togglePlayPause also calls this directly
        // after pausing or playing.
        Iterator<PlaybackListener> it = listeners.iterator();
        while (it.hasNext()) {
            PlaybackListener playBackCallback = it.next();
            playBackCallback.onIsPlayingChanged(isPlaying);
        }
    }

    @Override // Player.Listener
    public final synchronized void onMediaItemTransition(MediaItem mediaItem, int index) {
        String str;
        // An item that is null or has no media id is ignored. Otherwise the first playlist song
        // with that id becomes currentSong, and only then are listeners told. If nothing matches,
        // currentSong stays as it was.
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
        // Same matching as onMediaItemTransition, but keyed by the "media_id" extra that
        // MediaItemBuilder stores, and only once the metadata has a title.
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
        // Errors are only logged, and only in debug builds; the player's own state is left alone.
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

    public static void savePlaylist() {
        // Serializes the whole playlist with the shared Moshi instance as List<PrivacySongInfo>,
        // the same type restore parses. Any failure while serializing or storing is swallowed, and
        // the previously saved list stays.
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

    public final synchronized void seekToMedia(String str) {
        if (player == null) {
            return;
        }
        // Linear search for the first song with a matching id. index stays -1 when there is none,
        // and then nothing happens.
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
            // Seeks to the start of the chosen item and plays, unless that same song is already
            // playing, so tapping the current song does not restart it. Example: with playlist [a,
            // b, c] playing b, tapping b does nothing, while tapping c seeks to index 2 at 0 ms
            // and plays.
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
    
    public final synchronized void addListener(PlaybackListener playBackCallback) {
        // The first listener (the main screen's mini-player at the program's start, or the player
        // screen) starts the service, which hands its player over.
        if (player == null && connecting == null) {
            // connecting is checked too, so a connection already under way does not start the
            // service a second time.
            App.instance.startService(new Intent(App.instance, MusicService.class));
        }
        this.listeners.add(playBackCallback);
        boolean isPlaying = false;
        Player currentPlayer = player;
        if (currentPlayer != null) {
            isPlaying = currentPlayer.isPlaying();
        }
        // Replays the current state to the new listener at once, so a screen opened during
        // playback shows the right play state, mode and song. The song call is skipped while no
        // song is known.
        playBackCallback.onIsPlayingChanged(isPlaying);
        playBackCallback.onIndexChanged(currentIndex);
        PrivacySongInfo song = currentSong;
        if (song == null) {
            return;
        }
        playBackCallback.onSongChanged(song);
    }

    /** The connection being made to MusicService's session; null when none is pending. */
    public static ListenableFuture<MediaController> connecting = null;

    /**
     * Takes MusicService's player through its media session, so a play on a stopped queue prepares
     * it there. Once connected the controller listens to it and reads back what an earlier run
     * saved; when the session goes, so does the player, and the next listener starts the service
     * again.
     */
    public static void connect(Context context, SessionToken token) {
        ListenableFuture<MediaController> future = new MediaController.Builder(context, token)
                .setListener(new MediaController.Listener() {
                    @Override
                    public void onDisconnected(MediaController controller) {
                        // player is cleared only if it is still this controller, so an old
                        // connection shutting down does not drop a newer one.
                        if (player == controller) {
                            player = null;
                        }
                    }
                })
                .buildAsync();
        // Marks a connection as pending so that addListener does not start the service again in
        // the meantime.
        connecting = future;
        future.addListener(() -> {
            // Runs on the main thread once the future completes. connecting is cleared first, so
            // after a failure the next addListener can try again.
            connecting = null;
            MediaController controller;
            try {
                // A failed or cancelled connection is logged in debug builds and leaves player
                // null.
                controller = future.get();
            } catch (Exception e) {
                if (DebugConfig.debug) {
                    Log.d("MusicPlayerController", "connect " + e);
                }
                return;
            }
            player = controller;
            // Listening starts before restore, so events caused by setting the media items reach
            // the listeners.
            controller.addListener(INSTANCE);
            restore();
        }, ContextCompat.getMainExecutor(context));
    }

    /**
     * Reads back the play mode saved under "play_mode" and, when this process has no playlist yet,
     * the list saved under "play_list" into the player. A list that cannot be read is left out.
     */
    public static void restore() {
        int mode = kv.getInt("play_mode", 0);
        currentIndex = mode;
        setRepeatMode(mode);
        // Loops over a copy of the listener list, so a callback that adds or removes listeners
        // does not disturb the loop.
        for (PlaybackListener listener : new ArrayList<>(listeners)) {
            listener.onIndexChanged(mode);
        }
        String json = kv.getString("play_list", null);
        // The saved list is loaded only into an empty playlist, so reconnecting in the same
        // process does not add the songs twice.
        if (!playlist.isEmpty() || json == null) {
            return;
        }
        try {
            List<PrivacySongInfo> songs = ApiFactory.moshi.<List<PrivacySongInfo>>adapter(Types.newParameterizedType(List.class, PrivacySongInfo.class)).fromJson(json);
            ArrayList<MediaItem> items = new ArrayList<>();
            // All items are built before anything changes. If parsing or converting a song fails,
            // both playlist and player stay as they were.
            for (PrivacySongInfo song : songs) {
                items.add(MediaItemBuilder.toMediaItem(song));
            }
            playlist.addAll(songs);
            player.setMediaItems(items);
        } catch (Exception e) {
            if (DebugConfig.debug) {
                Log.d("MusicPlayerController", "restore " + e);
            }
        }
    }
}
