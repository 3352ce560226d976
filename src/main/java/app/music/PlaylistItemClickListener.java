package app.music;

import app.adapter.OnItemClickListener;

public final class PlaylistItemClickListener implements OnItemClickListener<PrivacySongInfo> {
    @Override
    public final void onItemClick(int i, Object obj) {
        PrivacySongInfo song = (PrivacySongInfo) obj;
        MusicPlayerController.INSTANCE.seekToMedia(song.id);
    }
}
