/*
 * Keeps one ExoPlayerHolder per non-empty key in a static concurrent map. getOrCreate is the only
 * place holders are made, and resume acts only on keys already present. release goes through
 * getOrCreate, so releasing an unknown key creates a holder, releases it and removes it.
 */
package app.scale.view;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class PlayerManager {
    public static final ConcurrentHashMap<String, ExoPlayerHolder> players = new ConcurrentHashMap();

    /**
     * synchronized makes the get-then-put atomic against other getOrCreate calls.
     */
    public static synchronized ExoPlayerHolder getOrCreate(String key) {
        if (TextUtils.isEmpty(key)) {
            // A null or empty key throws here, and release hits this too.
            throw new IllegalStateException("key can not be empty !!!");
        } else {
            ExoPlayerHolder player = players.get(key);
            if (player == null) {
                player = new ExoPlayerHolder();
                players.put(key, player);
            }

            return player;
        }
    }

    public static void resume(String key) {
        if (players.size() > 0 && players.containsKey(key)) {
            ExoPlayerHolder player = players.get(key);
            if (player != null && player.listener() != null) {
                player.listener().onVideoResume();
            }
        }

    }

    public static void release(String key) {
        if (getOrCreate(key).listener() != null) {
            getOrCreate(key).listener().onCompletion();
        }

        getOrCreate(key).releaseMediaPlayer();
        players.remove(key);
    }
}
