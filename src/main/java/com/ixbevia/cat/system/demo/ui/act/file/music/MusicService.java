/*
 * Hosts the ExoPlayer inside a media session service. onCreate builds the player and wraps it in
 * SessionPlayer. It also builds a session whose activity opens MusicPlayerActivity, installs the
 * notification provider, and hands the session token to MusicPlayerController. Every controller
 * gets the same session. Destruction releases the player and then the session, while removing the
 * task only stops playback.
 */
package com.ixbevia.cat.system.demo.ui.act.file.music;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.y_2;
import androidx.media3.session.DefaultMediaNotificationProvider;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

import app.music.MusicPlayerController;

public final class MusicService extends MediaSessionService {

    public MediaSession mediaSession;

    public ExoPlayer player;

    @Override
    public MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        // Null until onCreate has built the session.
        return mediaSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        // Default audio attributes with audio focus handled, and playback pauses when headphones
        // are unplugged.
        this.player = new ExoPlayer.Builder(applicationContext)
                .setAudioAttributes(AudioAttributes.DEFAULT, true)
                .setHandleAudioBecomingNoisy(true)
                .build();
        Intent intent = new Intent(this, MusicPlayerActivity.class);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later;
        // FLAG_UPDATE_CURRENT refreshes an existing matching intent instead of creating another.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flags);
        Context sessionContext = getApplicationContext();
        SessionPlayer sessionPlayer = new SessionPlayer(this.player);
        mediaSession = new MediaSession.Builder(sessionContext, sessionPlayer).setSessionActivity(pendingIntent).build();
        DefaultMediaNotificationProvider notificationProvider = new DefaultMediaNotificationProvider.Builder(getApplicationContext()).build();
        notificationProvider.setSmallIcon(2131755008);
        setMediaNotificationProvider(notificationProvider);
        // The app's own screens reach the player through this session, so the service shows its
        // notification for it.
        addSession(mediaSession);
        // Connects last, once the session and its notification are fully set up.
        MusicPlayerController.connect(this, mediaSession.getToken());
    }

    @Override
    public void onDestroy() {
        ExoPlayer player = this.player;
        if (player != null) {
            player.release();
        }
        MediaSession mediaSession = this.mediaSession;
        if (mediaSession != null) {
            // Release failures are swallowed so super.onDestroy still runs.
            try {
                mediaSession.release();
            } catch (Exception e) {
                // Ignored.
            }
        }
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        ExoPlayer player = this.player;
        if (player != null) {
            // stop, unlike release, leaves the player usable while the service lives on.
            player.stop();
        }
        super.onTaskRemoved(rootIntent);
    }
}
