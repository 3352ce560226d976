package app.music;

import app.oaid.FileKeyHelper;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One song of the playlist: a vault audio file with its tags. Stored as JSON under "play_list" by
 * SongInfoJsonAdapter; the song id is also the media id of its MediaItem.
 */
@JsonClass(generateAdapter = true)
public final class PrivacySongInfo {
    public final String filePath;
    public final String fileName;
    public final String songId;
    public final String title;
    public final String artist;
    public final Long duration;

    public PrivacySongInfo(String filePath, String fileName, String songId, String title, String artist, Long duration) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.songId = songId;
        this.title = title;
        this.artist = artist;
        this.duration = duration;
    }

    /**
     * Used by SongInfoJsonAdapter when the JSON has no songId: bit 2 of the mask set means the id
     * is derived from the file path, as the file list does when it queues a song.
     */
    public PrivacySongInfo(String filePath, String fileName, String songId, String title, String artist, Long duration, int mask, DefaultConstructorMarker marker) {
        this(filePath, fileName, (mask & 4) != 0 ? FileKeyHelper.getKey(filePath) : songId, title, artist, duration);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrivacySongInfo)) {
            return false;
        }
        PrivacySongInfo that = (PrivacySongInfo) other;
        return java.util.Objects.equals(filePath, that.filePath) && java.util.Objects.equals(fileName, that.fileName)
                && java.util.Objects.equals(songId, that.songId) && java.util.Objects.equals(title, that.title)
                && java.util.Objects.equals(artist, that.artist) && java.util.Objects.equals(duration, that.duration);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(filePath, fileName, songId, title, artist, duration);
    }

    @Override
    public String toString() {
        return "PrivacySongInfo(filePath=" + filePath + ", fileName=" + fileName + ", songId=" + songId
                + ", title=" + title + ", artist=" + artist + ", duration=" + duration + ")";
    }
}
