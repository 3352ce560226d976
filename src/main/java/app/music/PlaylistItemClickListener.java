/*
 * Turns a tap on a playlist row into a seek to that song through MusicPlayerController, which
 * ignores the tap if that song is already playing.
 */
package app.music;

import app.base.OnItemClickListener;

public final class PlaylistItemClickListener implements OnItemClickListener<PrivacySongInfo> {
    @Override
    public final void onItemClick(int i, PrivacySongInfo song) {
        MusicPlayerController.INSTANCE.seekToMedia(song.songId);
    }
}
