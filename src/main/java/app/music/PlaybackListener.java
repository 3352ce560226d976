/*
 * Callbacks that MusicPlayerController sends to screens when the play mode, the play state or the
 * current song changes.
 */
package app.music;

public interface PlaybackListener {
    void onIndexChanged(int index);

    void onIsPlayingChanged(boolean isPlaying);

    void onSongChanged(PrivacySongInfo song);
}
