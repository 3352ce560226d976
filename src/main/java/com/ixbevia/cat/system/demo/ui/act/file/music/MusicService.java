package com.ixbevia.cat.system.demo.ui.act.file.music;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.f_2;
import androidx.media3.session.e_2;
import androidx.media3.session.t_2;
import androidx.media3.session.u_2;
import androidx.media3.session.y_2;

import util.Checks;
import util.SdkInfo;

import audio.AudioConfig;

import cache.CachedBitmapLoader;

import loader.SourceBitmapLoader;

import playback.MediaSourceFactorySupplier;
import playback.RenderersFactorySupplier;

import collect.FixedList;

/**
 * Owns the player and the media session. The session's activity PendingIntent reopens
 * MusicPlayerActivity.
 */
public final class MusicService extends y_2 {

    public u_2 mediaSession;

    public f_2 player;

    @Override
    public u_2 e() {
        return mediaSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        ExoPlayer.b_2 builder = new ExoPlayer.b_2(applicationContext,
                new RenderersFactorySupplier(applicationContext, 1), new MediaSourceFactorySupplier(applicationContext, 0));
        AudioConfig audioAttributes = AudioConfig.DEFAULT;
        Checks.checkState(!builder.x);
        builder.k = audioAttributes;
        builder.l = true;
        Checks.checkState(!builder.x);
        builder.m = true;
        Checks.checkState(!builder.x);
        builder.x = true;
        this.player = new f_2(builder);
        Intent intent = new Intent(this, MusicPlayerActivity.class);
        // Android 12 (API 31) and later require FLAG_IMMUTABLE or FLAG_MUTABLE.
        // FLAG_UPDATE_CURRENT reuses the one PendingIntent kept for request code 0.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flags);
        Context sessionContext = getApplicationContext();
        // The session reaches the player through this forwarding wrapper rather than the player
        // itself.
        SessionPlayer sessionPlayer = new SessionPlayer(this.player);
        t_2 callback = new t_2();
        Bundle tokenExtras = new Bundle();
        Bundle sessionExtras = new Bundle();
        FixedList empty = FixedList.EMPTY;
        // PendingIntent.isActivity() exists only from API 31, so the check is limited to those
        // versions.
        if (SdkInfo.sdkInt >= 31) {
            Checks.checkArgument(pendingIntent.isActivity());
        }
        CachedBitmapLoader bitmapLoader = new CachedBitmapLoader(new SourceBitmapLoader(sessionContext));
        mediaSession = new u_2(sessionContext, sessionPlayer, pendingIntent, empty, empty, empty, callback,
                tokenExtras, sessionExtras, bitmapLoader);
        e_2.b_2 notificationBuilder = new e_2.b_2(getApplicationContext());
        Checks.checkState(!notificationBuilder.c);
        e_2 notificationProvider = new e_2(notificationBuilder);
        notificationBuilder.c = true;
        notificationProvider.e = 2131755008;
        synchronized (a) {
            f = notificationProvider;
        }
    }

    @Override
    public void onDestroy() {
        // The player is released before the session is torn down. Teardown exceptions are
        // swallowed so that super.onDestroy() always runs.
        f_2 player = this.player;
        if (player != null) {
            player.release();
        }
        u_2 mediaSession = this.mediaSession;
        if (mediaSession != null) {
            try {
                synchronized (u_2.b) {
                    u_2.c.remove(mediaSession.a.i);
                }
                mediaSession.a.x();
            } catch (Exception e) {
                // Ignored.
            }
        }
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removing the task stops playback, but the player is only released in onDestroy.
        f_2 player = this.player;
        if (player != null) {
            player.stop();
        }
        super.onTaskRemoved(rootIntent);
    }
}
