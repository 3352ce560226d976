package com.ixbevia.cat.system.demo;

import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The phone's speaker. Robolectric's AudioTrack counts every frame it is handed as played at once,
 * so a song would run out in a moment; this one plays the frames at the track's sample rate on
 * Robolectric's clock while the track plays, as a speaker does.
 */
@Implements(AudioTrack.class)
public class ShadowSpeakerAudioTrack extends ShadowAudioTrack {
    @RealObject
    private AudioTrack track;
    private long played;
    private long lastCheck = -1;

    @Override
    @Implementation
    protected int getPlaybackHeadPosition() {
        long received = super.getPlaybackHeadPosition();
        long now = SystemClock.uptimeMillis();
        if (lastCheck >= 0 && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            played += (now - lastCheck) * track.getSampleRate() / 1000;
        }
        lastCheck = now;
        played = Math.min(played, received);
        return (int) played;
    }
}
